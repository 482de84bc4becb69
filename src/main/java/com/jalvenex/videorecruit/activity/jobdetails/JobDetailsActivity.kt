/*
 * Shows one job vacancy read from the intent extra "JobVacanciesModel": each optional field's
 * label, value and divider are hidden when the field is empty, and the description is rendered as
 * HTML in a web view. On creation it also loads the vacancy's stored questions through
 * QuestionViewModel in a main-thread coroutine. Tapping the start button opens
 * InterviewListActivity at once if the cached question count matches the vacancy's questionCount.
 * Otherwise it first requests the questions with a "GetQuestions" call and re-reads them. Opening
 * the list finishes this screen.
 */
package com.jalvenex.videorecruit.activity.jobdetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.activity.base.BaseActivity
import com.jalvenex.videorecruit.activity.base.SingleActionListener
import com.jalvenex.videorecruit.activity.interviewlist.InterviewListActivity
import com.jalvenex.videorecruit.activity.login.fragments.OTPFragment
import com.jalvenex.videorecruit.application.VideoRecruitApplication
import com.jalvenex.videorecruit.databinding.ActivityJobDetails2Binding
import com.jalvenex.videorecruit.jsonrequest.reqest_model.QuestionRequestModel
import com.jalvenex.videorecruit.model.ListQuestion
import com.jalvenex.videorecruit.model.Vacancy
import com.jalvenex.videorecruit.preferences.SessionManager
import com.jalvenex.videorecruit.utils.BasicAPICallBackListener
import com.jalvenex.videorecruit.viewmodel.QuestionViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class JobDetailsActivity : Hilt_JobDetailsActivity() {

    private lateinit var binding: ActivityJobDetails2Binding
    override var mToolbar: Toolbar? = null
    private var questionViewModel: QuestionViewModel? = null
    var vacancyModel: Vacancy? = null
    /**
     * Starts as an empty list so the `!!` in navigateToStartInterview cannot throw before
     * bindGetQuestionList assigns it; a tap in that window falls through to the API request.
     */
    var questionList: List<ListQuestion>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJobDetails2Binding.inflate(layoutInflater)
        // The content view must be set before init, because findViewById(R.id.toolbar) searches it
        // and displayJobDetails writes to the bound views.
        setContentView(binding.root)

        init()

    }

    private fun init() {
        mToolbar = findViewById(R.id.toolbar)
        // Scoped to this activity, so the same QuestionViewModel serves the initial load and the
        // later API request.
        questionViewModel = ViewModelProvider(this).get(QuestionViewModel::class.java)

        setSupportActionBar(mToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title =
            resources.getString(R.string.job_details_header_title_txt)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)

        // The vacancy must be in the extras under this key; displayJobDetails and
        // bindGetQuestionList both assert it is non-null.
        vacancyModel = intent.extras?.getParcelable("JobVacanciesModel")
        displayJobDetails(vacancyModel)
        bindGetQuestionList()
    }

    /**
     * Every optional field follows one rule: an empty string hides its label, value and divider,
     * and any other string shows them and fills the value. The `!!` after each isEmpty requires
     * the field itself to be non-null.
     */
    fun displayJobDetails(model: Vacancy?) {
        binding.tvTitle?.text = model!!.vacancyName
        binding.tvCompany?.text = model!!.companyName

        if (model!!.salaryrange?.isEmpty()!!) {
            binding.tvSalaryRange!!.visibility = View.GONE
            binding.tvSalaryRangeValue!!.visibility = View.GONE
            binding.view1!!.visibility = View.GONE
        } else {
            binding.tvSalaryRange!!.visibility = View.VISIBLE
            binding.tvSalaryRangeValue!!.visibility = View.VISIBLE
            binding.view1!!.visibility = View.VISIBLE
            binding.tvSalaryRangeValue?.text = model.salaryrange
        }

        if (model.experience?.isEmpty()!!) {
            binding.tvExperienceRange!!.visibility = View.GONE
            binding.tvExperienceRangeValue!!.visibility = View.GONE
            binding.view2!!.visibility = View.GONE
        } else {
            binding.tvExperienceRange!!.visibility = View.VISIBLE
            binding.tvExperienceRangeValue!!.visibility = View.VISIBLE
            binding.view2!!.visibility = View.VISIBLE
            binding.tvExperienceRangeValue?.text = model.experience
        }

        if (model.city?.isEmpty()!!) {
            binding.tvCity!!.visibility = View.GONE
            binding.tvCityValue!!.visibility = View.GONE
            binding.view3!!.visibility = View.GONE
        } else {
            binding.tvCity!!.visibility = View.VISIBLE
            binding.tvCityValue!!.visibility = View.VISIBLE
            binding.view3!!.visibility = View.VISIBLE
            binding.tvCityValue?.text = model.city
        }

        if (model.country?.isEmpty()!!) {
            binding.tvCountry!!.visibility = View.GONE
            binding.tvCountryValue!!.visibility = View.GONE
            binding.view4!!.visibility = View.GONE
        } else {
            binding.tvCountry!!.visibility = View.VISIBLE
            binding.tvCountryValue!!.visibility = View.VISIBLE
            binding.view4!!.visibility = View.VISIBLE
            binding.tvCountryValue?.text = model.country
        }

        if (model.jobDescription?.isEmpty()!!) {
            binding.tvJobDesc!!.visibility = View.GONE
            binding.tvJobDescValue!!.visibility = View.GONE
            binding.view5!!.visibility = View.GONE
        } else {
            binding.tvJobDesc!!.visibility = View.VISIBLE
            // The description is rendered as HTML in the web view instead of the text view
            binding.tvJobDescValue!!.visibility = View.GONE
            binding.view5!!.visibility = View.VISIBLE
            binding.tvJobDescValue?.text = model.jobDescription
            var html: String = model.jobDescription!!
            // A null base URL and explicit utf-8 encoding are used, so the description HTML is
            // shown without a page origin.
            binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }

        // Hidden only for closed vacancies that have not been redeemed
        binding.btnStartInterview.visibility= if(model!!.closedflag!! && !model.isRedeemed!!) View.GONE else View.VISIBLE
        binding.btnStartInterview?.text= resources.getString(if(model.isRedeemed!!) R.string.review_interview else R.string.job_details_start_interview)

        binding.btnStartInterview?.setOnClickListener(View.OnClickListener {
            navigateToStartInterview(model)
        })

    }

    /**
     * Runs on the main dispatcher and assigns questionList only when the DAO call returns. Until
     * then, taps see the initial empty list.
     */
    private fun bindGetQuestionList() = GlobalScope.launch(Dispatchers.Main)
    {
        questionList = questionViewModel!!.getQuestionsListDao(
            vacancyModel?.applicantId!!,
            vacancyModel?.vacancyId!!
        )
    }


    public fun navigateToStartInterview(vacancy: Vacancy?) {
        // With 5 questions cached and questionCount 5, the list opens directly. With 3 cached, or
        // none, the questions are fetched first.
        if (questionList!!.isNotEmpty() && questionList?.size == vacancy?.questionCount) {
            NavigateToInterviewList(vacancy)
        } else {
            vacancy?.let { getQuestionData(it.vacancyId, it.applicantId, it) }
        }
    }


    /**
     * get job questions api
     */

    private fun getQuestionData(vacancyId: Int?, applicantId: Int?, vacancy: Vacancy) {
        // The request carries the action name "GetQuestions", both ids and the current session
        // token.
        var reqModel = QuestionRequestModel(
            "GetQuestions",
            vacancyId!!, applicantId!!,
            SessionManager.getVideoRecruitToken()
        )
        // The progress indicator is hidden on failure, on alert and on an empty result. On success
        // the activity finishes instead.
        showFullProgress()
        questionViewModel!!.getQusetionList(reqModel, object : BasicAPICallBackListener {
            override fun onSuccess(msg: String?) {
                // Re-reads the stored questions using vacancyModel's ids, not the vacancy
                // parameter. Unlike navigateToStartInterview, only non-emptiness is checked here,
                // not the count.
                questionList = questionViewModel!!.getQuestionsListDao(
                    vacancyModel?.applicantId!!,
                    vacancyModel?.vacancyId!!
                )

                if (questionList!!.isNotEmpty()) {
                    NavigateToInterviewList(vacancy)
                } else {
                    hideFullProgress()
                    // An empty list after a successful call is reported as no vacancy available,
                    // and the user stays on this screen.
                    showToast(resources.getString(R.string.txt_no_vaccancy))
                }
            }

            override fun onFailure(t: Throwable?) {
                hideFullProgress()
                // Delegates error display to the activity's own onFailure. Its action re-enables
                // the continue button of an OTPFragment, if one is attached under that tag.
                this@JobDetailsActivity.onFailure(t, object : SingleActionListener {
                    override fun onClick() {
                        var otpFragment =
                            supportFragmentManager.findFragmentByTag("OTPFragment") as? OTPFragment
                        otpFragment?.binding?.btContinue?.isClickable = true
                    }
                })
            }

            override fun onAlert(msg: String?, errorCode: Int?) {
                hideFullProgress()
                if (errorCode != null)
                    // Only error code 13 raises an alert, whose action clears the session. Any
                    // other code just hides the progress indicator.
                    if (errorCode == 13) {
                        this@JobDetailsActivity.onAlert(msg, object : SingleActionListener {
                            override fun onClick() {
                                VideoRecruitApplication.clearSession(this@JobDetailsActivity)
                                var otpFragment =
                                    supportFragmentManager.findFragmentByTag("OTPFragment") as? OTPFragment
                                otpFragment?.binding?.btContinue?.isClickable = true
                            }

                        })
                    }
            }

        })
    }


    /**
     * Both branches open InterviewListActivity with the vacancy and finish this screen. Only a
     * redeemed vacancy also passes intent_able_to_answer as false.
     */
    fun NavigateToInterviewList(vacancy: Vacancy?) {
        if (vacancy!!.isRedeemed!!) {
            var intent = Intent(this, InterviewListActivity::class.java)
            intent.putExtra("JobVacanciesModel", vacancy)
            intent.putExtra("intent_able_to_answer", false)
            startActivity(intent)
            finish()
        } else {
            var intent = Intent(this, InterviewListActivity::class.java)
            intent.putExtra("JobVacanciesModel", vacancy)
            startActivity(intent)
            finish()
        }
    }


}
