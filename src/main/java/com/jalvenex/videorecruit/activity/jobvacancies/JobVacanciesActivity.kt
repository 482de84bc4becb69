/*
 * Shows the signed-in user's job vacancies in a list and lets them open a vacancy, go to the
 * redeem login, or log out. onCreate inflates the binding, and init builds the two view models and
 * the adapter over jobVacanciesList. bindUI subscribes to the view model's vacancy LiveData and
 * force-update flag. Every onResume and every swipe-to-refresh calls getVacancyList, whose
 * callback only switches the loading text, list and spinner, while new rows arrive through the
 * bindUI observer. Logout and session expiry both clear the stored credentials, reset the region
 * to "UK" and open LoginActivity.
 */
package com.jalvenex.videorecruit.activity.jobvacancies

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.activity.base.BaseActivity
import com.jalvenex.videorecruit.activity.base.SingleActionListener
import com.jalvenex.videorecruit.activity.jobdetails.JobDetailsActivity
import com.jalvenex.videorecruit.activity.login.LoginActivity
import com.jalvenex.videorecruit.activity.login.fragments.OTPFragment
import com.jalvenex.videorecruit.adapter.JobVacanciesListAdapter
import com.jalvenex.videorecruit.application.VideoRecruitApplication
import com.jalvenex.videorecruit.databinding.ActivityJobVacanciesListBinding
import com.jalvenex.videorecruit.dialog.BottomDialog
import com.jalvenex.videorecruit.jsonrequest.NetworkManager
import com.jalvenex.videorecruit.jsonrequest.reqest_model.RequestGetVacancy
import com.jalvenex.videorecruit.model.Vacancy
import com.jalvenex.videorecruit.preferences.SessionManager
import com.jalvenex.videorecruit.utils.AppUtils
import com.jalvenex.videorecruit.utils.BasicAPICallBackListener
import com.jalvenex.videorecruit.viewmodel.QuestionViewModel
import com.jalvenex.videorecruit.viewmodel.VacancyViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class JobVacanciesActivity : Hilt_JobVacanciesActivity(), JobVacanciesListAdapter.OnDetailItemClickListner {
    /**
     * Starts empty and is handed to the adapter, then replaced by a fresh list on each LiveData
     * emission in bindUI.
     */
    var jobVacanciesList: MutableList<Vacancy> = ArrayList<Vacancy>()
    var adapter: JobVacanciesListAdapter? = null
    private var viewModel: VacancyViewModel? = null
    lateinit var binding : ActivityJobVacanciesListBinding
    private lateinit var questionViewModel: QuestionViewModel
    companion object{
        /**
         * Used as the request code when JobDetailsActivity is started for a result.
         */
        const val FINISH_RESULT_CODE=11
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJobVacanciesListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
    private fun init() {
        viewModel = ViewModelProvider(this)[VacancyViewModel::class.java]
        questionViewModel = ViewModelProvider(this)[QuestionViewModel::class.java]
        adapter = JobVacanciesListAdapter(this, jobVacanciesList,this)
        val layoutManager = LinearLayoutManager(this)
        binding.jobVacListView.layoutManager = layoutManager
        binding.jobVacListView.adapter = adapter

        binding.tvredeemtxt.setOnClickListener({
            navigateToLoginForRedeem()
        })
        // The user name is put into a format string resource with the default locale; the same
        // formatting is repeated in onResume and after each successful fetch, so the header
        // follows the session's current name.
        binding.textViewUsername.text=String.format(Locale.getDefault(), resources.getString(R.string.job_vacancy_user_name_txt),SessionManager.getUserName())
        binding.ivMore.setOnClickListener({
            showBottomDialog()
        })

        // Observers are registered before the first fetch, which happens in onResume after
        // onCreate.
        bindUI()

        // A swipe reruns the fetch; getVacancyList sees isRefreshing and keeps the list visible
        // instead of swapping in the loading text.
        binding.swipeRefreshLayout?.setOnRefreshListener {
            getVacancyList()
        }

    }

    private fun showBottomDialog() {
        BottomDialog(object : BottomDialog.OnAddRequestDialogListener {
            override fun redeeemClickListener(dialog: DialogFragment) {
                dialog.dismiss()
                navigateToLoginForRedeem()
            }

            override fun logoutClickListener(dialog: DialogFragment) {
                dialog.dismiss()
                // Clears the stored email and password, sets the region to "UK" in both the
                // session and the application field, and turns off the Australia and New Zealand
                // login flags.
                SessionManager.setEmailId("")
                SessionManager.setPassword("")
                SessionManager.setIsLoginFrom("UK")
                VideoRecruitApplication.isLoginFrom = "UK"
                SessionManager.onSetIsAusUserLogin(false)
                SessionManager.onSetIsNewZelandUserLogin(false)
                val intent = Intent(this@JobVacanciesActivity, LoginActivity::class.java);
                intent.putExtra("isFromSessionExpired",false)
                // The clear-task flags remove this screen and anything under it, so Back from
                // login cannot return to the vacancy list; isFromSessionExpired false marks a
                // voluntary logout.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                this@JobVacanciesActivity.finish()

            }
            override fun cancelListener(dialog: DialogFragment) {
                dialog.dismiss()
            }
        },"").show(supportFragmentManager, "fragment_edit_name")
    }

    private fun getVacancyList(){
        val userName = SessionManager.getEmailId()
        val pass = SessionManager.getPassword()
        // The device's ANDROID_ID is sent with the stored email and password as part of the
        // GetVacancyList request.
        val uid = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val requestGetVacancy = RequestGetVacancy("GetVacancyList",userName, pass,uid)
        val isConnected = NetworkManager.isEnabled(VideoRecruitApplication.context)
        if (isConnected) {
            // During a swipe refresh the spinner is the only progress indicator; otherwise the
            // "fetching" text replaces the list until a callback arrives.
            if (!binding.swipeRefreshLayout.isRefreshing) {
                binding.txtFetchingData.visibility = View.VISIBLE
                binding.jobVacListView.visibility = View.GONE
            }
            viewModel?.getVacancy(requestGetVacancy, object : BasicAPICallBackListener {
                override fun onSuccess(msg: String?) {
                    binding.txtFetchingData.visibility = View.GONE
                    binding.jobVacListView.visibility = View.VISIBLE
                    binding.swipeRefreshLayout?.isRefreshing =false
                    binding.textViewUsername?.let {
                        it.text=String.format(Locale.getDefault(), resources.getString(R.string.job_vacancy_user_name_txt),SessionManager.getUserName())
                    }
                }

                override fun onFailure(t: Throwable?) {
                    binding.swipeRefreshLayout?.isRefreshing =false
                    // Stops the spinner and hands the error to BaseActivity's onFailure; the
                    // action restores the list and re-enables the Continue button of an
                    // OTPFragment, if one is attached.
                    super@JobVacanciesActivity.onFailure(t, object : SingleActionListener {
                        override fun onClick() {
                            binding.txtFetchingData.visibility = View.GONE
                            binding.jobVacListView.visibility = View.VISIBLE
                            (supportFragmentManager.findFragmentByTag("OTPFragment") as? OTPFragment)?.binding?.btContinue?.isClickable = true

                        }
                    })
                }

                override fun onAlert(msg: String?, errorCode: Int?) {
                    binding.swipeRefreshLayout?.isRefreshing =false
                    // The session counts as expired when the message equals the
                    // session_expired_alert string or the error code is 13; a null msg never
                    // equals the resource string, so only the code can match then.
                    if(msg.equals(resources.getString(R.string.session_expired_alert)) || (errorCode!=null && errorCode==13)) {
                        super@JobVacanciesActivity.onAlert(msg, object : SingleActionListener {
                            override fun onClick() {
                                SessionManager.setEmailId("")
                                SessionManager.setPassword("")
                                SessionManager.setIsLoginFrom("UK")
                                VideoRecruitApplication.isLoginFrom = "UK"
                                SessionManager.onSetIsAusUserLogin(false)
                                SessionManager.onSetIsNewZelandUserLogin(false)
                                val intent = Intent(this@JobVacanciesActivity, LoginActivity::class.java);
                                // Unlike logout, no task-clearing flags are set, and
                                // isFromSessionExpired is true, so LoginActivity can tell the two
                                // cases apart.
                                intent.putExtra("isFromSessionExpired",true)
                                startActivity(intent)
                                this@JobVacanciesActivity.finish()
                                (supportFragmentManager.findFragmentByTag("OTPFragment") as? OTPFragment)?.binding?.btContinue?.isClickable = true
                            }
                        })
                    }
                    else {
                        // Any other alert is shown as is, and tapping it brings the list back from
                        // the loading state.
                        super@JobVacanciesActivity.onAlert(msg, object : SingleActionListener {
                            override fun onClick() {
                                binding.txtFetchingData.visibility = View.GONE
                                binding.jobVacListView.visibility = View.VISIBLE
                                (supportFragmentManager.findFragmentByTag("OTPFragment") as? OTPFragment)?.binding?.btContinue?.isClickable = true
                            }
                        })
                    }
                }
            },false)
        } else {
            // With no network the request is never made, so the spinner is stopped here and a
            // network error alert is shown instead.
            binding.swipeRefreshLayout?.isRefreshing =false
            super@JobVacanciesActivity.onAlert(VideoRecruitApplication.context.getResources().getString(R.string.network_error_msg_txt), object : SingleActionListener {
                override fun onClick() {
                    (supportFragmentManager.findFragmentByTag("OTPFragment") as? OTPFragment)?.binding?.btContinue?.isClickable = true
                }
            })
        }
    }

    /**
     * Runs on first start and again on each return to this screen, such as coming back from
     * JobDetailsActivity, so the list is fetched again every time.
     */
    override fun onResume() {
        super.onResume()
        binding.textViewUsername?.let{
            it.text=String.format(Locale.getDefault(), resources.getString(R.string.job_vacancy_user_name_txt),SessionManager.getUserName())
        }
        getVacancyList()
    }

    /**
     * Runs on the main thread because it awaits the view model's deferred LiveData and then
     * attaches observers tied to this activity's lifecycle.
     */
    private fun bindUI() = GlobalScope.launch(Dispatchers.Main) {
        val getVacancyList = viewModel!!.getVacancyList.await()
        getVacancyList.observe(this@JobVacanciesActivity, { vacancies ->
            if(vacancies==null) return@observe

            // Any exception while swapping the adapter data is caught and ignored, so a bad
            // emission leaves the previous rows on screen.
            try {
                jobVacanciesList = vacancies.toMutableList()
                // The cast relies on toMutableList returning an ArrayList, which is what the
                // Kotlin standard library builds.
                adapter!!.setData(jobVacanciesList as ArrayList<Vacancy>)
                adapter!!.notifyDataSetChanged()
            }catch (e:Exception){

            }
        })

        val forceUpdateVal = viewModel?.isForceUpdate
        // When the flag is true, a dialog built from the stored force-update info is shown, and
        // its button sends the user to the store.
        forceUpdateVal?.observe(this@JobVacanciesActivity) { isForceUpdate ->
            if(isForceUpdate){
                AppUtils.showDialogUpdateForce(this@JobVacanciesActivity, SessionManager.getInfo_ForceUpdate()!!,object : SingleActionListener{
                    override fun onClick() {
                        AppUtils.redirectStore(this@JobVacanciesActivity);
                    }
                })
            }
        }
    }

    fun navigateToJobDetail(jobVacanciesModel: Vacancy?) {
        // The chosen Vacancy goes to JobDetailsActivity as the "JobVacanciesModel" extra.
        startActivityForResult(Intent(this, JobDetailsActivity::class.java).putExtra("JobVacanciesModel", jobVacanciesModel),FINISH_RESULT_CODE)
    }

    fun navigateToLoginForRedeem() {
        // This screen is not finished, so the login screen for redeeming opens on top of it with
        // the stored email and isFromDash true.
        val intent = Intent(this, LoginActivity::class.java);
        intent.putExtra("EmailId",SessionManager.getEmailId())
        intent.putExtra("isFromDash",true)
        startActivity(intent)
    }

    /**
     * The position is ignored; only the Vacancy from the adapter is passed on.
     */
    override fun onItemClick(position: Int, vacanciesModelClass: Vacancy?) {
        navigateToJobDetail(vacanciesModelClass);
    }
}
