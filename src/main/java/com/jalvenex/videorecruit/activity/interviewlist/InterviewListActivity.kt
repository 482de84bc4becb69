/*
 * Shows the questions of one vacancy passed in by intent, and lets the user open a question or
 * submit the whole interview. init reads the Vacancy and the answer flag from the extras. Each
 * onResume reloads the questions through QuestionViewModel on the main dispatcher and rebuilds the
 * list in displayInterviewList. A tapped question opens InterviewActivity, straight away on
 * Android 13 and above and otherwise only after Dexter reports the storage permissions granted.
 * Submit is enabled only when the answered count equals the vacancy's question count, and the
 * submit screen's result can change isReviewInterView or close this screen.
 */
package com.jalvenex.videorecruit.activity.interviewlist

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.activity.interview.InterviewActivity
import com.jalvenex.videorecruit.activity.interviewcompleted.InterviewCompletedActivity
import com.jalvenex.videorecruit.activity.interviewsubmitted.InterviewSubmittedActivity
import com.jalvenex.videorecruit.adapter.QuestionListAdapter
import com.jalvenex.videorecruit.databinding.ActivityQuestionsListBinding
import com.jalvenex.videorecruit.dialog.ShowMessageDialog
import com.jalvenex.videorecruit.model.ListQuestion
import com.jalvenex.videorecruit.model.Vacancy
import com.jalvenex.videorecruit.viewmodel.QuestionViewModel
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InterviewListActivity : Hilt_InterviewListActivity() {

    private lateinit var binding: ActivityQuestionsListBinding
    /**
     * Overrides a toolbar property declared higher in the class chain; it is filled in init by
     * findViewById, not through the binding.
     */
    override var mToolbar: Toolbar? = null
    private var questionViewModel: QuestionViewModel? = null
    var mJobVacancyDetailModel: Vacancy? = null
    var questionListRecylerview: RecyclerView? = null
    /**
     * Replaced as a whole on every reload, and the adapter built in displayInterviewList holds
     * this same list instance.
     */
    var questionList: ArrayList<ListQuestion> = ArrayList()
    var questionListAdapter: QuestionListAdapter? = null
    /**
     * Stays true unless the intent or a submit result says otherwise. It sets the submit button's
     * visibility, is forwarded to InterviewActivity, and is read again when submit is clicked.
     */
    var isReviewInterView = true

    companion object {
        /**
         * Request code used when starting either submit screen; onActivityResult acts only on
         * results carrying this code.
         */
        const val INTERVIEW_REVIEW_WITH_ABLE_TO_ANS = 400
        const val INTERVIEW_REVIEW_WITH_UNABLE_TO_ANS = 500
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuestionsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        questionViewModel = ViewModelProvider(this).get(QuestionViewModel::class.java)
        mToolbar = findViewById(R.id.questions_list_toolbar)
        questionListRecylerview =
            findViewById(R.id.questions_list_recyclerview)

        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)// show back button
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = resources.getString(R.string.txt_vacancy)//  title
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)

        // Callers must pass extras holding JobVacanciesModel, because bindGetQuestionList later
        // reads applicantId and vacancyId with !! and throws if the vacancy is null.
        if (intent!!.extras != null) {
            mJobVacancyDetailModel = intent!!.extras!!.getParcelable<Parcelable>("JobVacanciesModel") as Vacancy
            // The key is checked first so that a missing extra keeps the default of true instead
            // of overwriting it.
            if (intent!!.extras!!.containsKey("intent_able_to_answer")) {
                isReviewInterView = intent!!.getBooleanExtra("intent_able_to_answer", true)
            }
        }

        // Sets the first visibility only; displayInterviewList hides the button again when no
        // questions come back.
        binding.questionsListSubmitBtn.visibility =
            if (isReviewInterView) View.VISIBLE else View.GONE
    }

    /**
     * Reloading on every resume makes answers recorded in InterviewActivity show up on return, and
     * onActivityResult has already run by this point.
     */
    override fun onResume() {
        super.onResume()
        bindGetQuestionList()
    }

    /**
     * The coroutine runs on the main thread, so the list swap and all view changes in
     * displayInterviewList happen on the UI thread. A null result from the view model throws at
     * the !!.
     */
    private fun bindGetQuestionList(): Job = GlobalScope.launch(Dispatchers.Main)
    {
        questionList = questionViewModel!!.getQuestionsListDao(
            (mJobVacancyDetailModel?.applicantId!!),
            (mJobVacancyDetailModel?.vacancyId)!!
        )!!
        displayInterviewList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Called after each reload and builds a new adapter and layout manager every time, rather than
     * updating the old ones.
     */
    fun displayInterviewList() {
        if (questionList.size > 0) {
            questionListRecylerview?.visibility = View.VISIBLE
            binding.questionsListEmptyTxt?.visibility = View.GONE
            questionListAdapter = QuestionListAdapter(this, questionList)
            val linearLayoutManager = LinearLayoutManager(this)
            questionListRecylerview?.layoutManager = linearLayoutManager
            questionListRecylerview?.adapter = questionListAdapter
            questionListAdapter?.setOnItemClickListner(object :
                QuestionListAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, model: ListQuestion?) {

                    // On API 33 and above the question opens without any storage permission
                    // request; older versions go through Dexter below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val intent = Intent(this@InterviewListActivity, InterviewActivity::class.java)
                        // If the tapped model is null, these extras are put as null values.
                        intent.putExtra("QuestionNo", model?.questionNo)
                        intent.putExtra("InterviewQuestionId", model?.interviewQuestionId)
                        intent.putExtra("intent_able_to_answer", isReviewInterView)
                        startActivity(intent)
                    }else{
                        Dexter.withActivity(this@InterviewListActivity)
                            .withPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            .withListener(
                                object : MultiplePermissionsListener {
                                    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                                        // InterviewActivity starts only when both storage
                                        // permissions are granted; a partial grant leaves the user
                                        // on this list.
                                        if (report!!.areAllPermissionsGranted()) {
                                            val intent =
                                                Intent(this@InterviewListActivity, InterviewActivity::class.java)
                                            intent.putExtra("QuestionNo", model?.questionNo)
                                            intent.putExtra("InterviewQuestionId", model?.interviewQuestionId)
                                            intent.putExtra("intent_able_to_answer", isReviewInterView)
                                            startActivity(intent)
                                        }
                                        // check for permanent denial of any permission
                                        if (report.isAnyPermissionPermanentlyDenied) {
                                            // show alert dialog navigating to Settings
                                            if (report.isAnyPermissionPermanentlyDenied) {
                                                // Confirming the dialog dismisses it and sends the
                                                // user to this app's system settings page.
                                                val dialogListener: ShowMessageDialog.OnAddConfirmDialogListener =
                                                    object : ShowMessageDialog.OnAddConfirmDialogListener {
                                                        override fun yesConfirmBtnPress(dialogInfo: DialogFragment) {
                                                            dialogInfo.dismiss()
                                                            openSettings()
                                                        }
                                                    }
                                                val dialog =
                                                    ShowMessageDialog.newInstance(dialogListener, resources.getString(R.string.permission_setting_open_text), 0)
                                                // commitAllowingStateLoss lets the dialog be added
                                                // even if the callback arrives after state was
                                                // saved, at the cost of the dialog not being
                                                // restored.
                                                val ft: FragmentTransaction? = supportFragmentManager?.beginTransaction()
                                                ft?.add(dialog, "PermissionDialog")
                                                ft?.commitAllowingStateLoss()
                                            }
                                        }
                                    }

                                    override fun onPermissionRationaleShouldBeShown(
                                        permissions: List<PermissionRequest>?,
                                        token: PermissionToken?
                                    ) {
                                        // Continuing the request shows the system prompt again,
                                        // with no rationale screen first.
                                        token!!.continuePermissionRequest()
                                    }
                                }).check()
                    }
                }
            })
            // When answering is not allowed, submit stays hidden, whatever the answered count.
            if (!isReviewInterView) {
                binding.questionsListSubmitBtn?.visibility = View.GONE
                isReviewInterView = false
            } else {
                // Example: questionCount 5 and answeredCount 5 give an enabled button at full
                // alpha. With 4 answered, or with a null count, the button is disabled at alpha
                // 0.4.
                var isAllAnswered = false
                if (questionViewModel != null) {
                    // Throws if the vacancy has no questionCount.
                    val questionCount = (mJobVacancyDetailModel?.questionCount)!!
                    val answeredCount = questionViewModel!!.getAllAnsweredQuestionCount(
                        (mJobVacancyDetailModel?.applicantId!!),
                        (mJobVacancyDetailModel?.vacancyId)!!
                    )
                    if (answeredCount != null) {
                        if (questionCount == answeredCount) {
                            isAllAnswered = true
                        }
                    }
                }
                binding.questionsListSubmitBtn?.isEnabled = isAllAnswered
                if (!isAllAnswered) {
                    binding.questionsListSubmitBtn?.alpha = 0.4f
                } else {
                    binding.questionsListSubmitBtn?.alpha = 1.0f
                }
                // isReviewInterView is read when the click happens, not when the list is built. A
                // value set in onActivityResult therefore picks the destination screen.
                binding.questionsListSubmitBtn?.setOnClickListener { v ->
                    if (isReviewInterView) {
                        val intent = Intent(this@InterviewListActivity, InterviewCompletedActivity::class.java)
                        intent.putExtra("JobVacanciesModel", mJobVacancyDetailModel)
                        startActivityForResult(intent, INTERVIEW_REVIEW_WITH_ABLE_TO_ANS)
                    } else {
                        val intent =
                            Intent(this@InterviewListActivity, InterviewSubmittedActivity::class.java)
                        startActivityForResult(intent, INTERVIEW_REVIEW_WITH_ABLE_TO_ANS)
                    }
                }
            }
        } else {
            // With an empty list, both the list and the submit button are hidden and only the
            // empty text shows.
            questionListRecylerview?.visibility = View.GONE
            binding.questionsListSubmitBtn?.visibility = View.GONE
            binding.questionsListEmptyTxt?.visibility = View.VISIBLE
        }
    }

    /**
     * Opens this app's details page in system settings so that permanently denied permissions can
     * be granted there. Returning triggers onResume, which reloads the list.
     */
    fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", applicationContext?.packageName, null)
        intent.data = uri
        // Request code 101 matches no branch in onActivityResult, so this result only leads to the
        // normal resume reload.
        startActivityForResult(intent, 101)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other request codes, or without RESULT_OK, leave the state unchanged.
        if (requestCode == INTERVIEW_REVIEW_WITH_ABLE_TO_ANS && resultCode == Activity.RESULT_OK) {
            data!!.getIntExtra("intent_que_number", 0)
            // A missing extra resets the flag to true. The onResume that follows rebuilds the list
            // and the submit state with this value.
            isReviewInterView = data.getBooleanExtra("intent_able_to_answer", true)
            // The submit flow can ask this screen to close so the user does not land back on the
            // question list.
            if (data.getBooleanExtra("intent_key_finish_interview_flow", false)) {
                finish()
            }
        }

    }

}
