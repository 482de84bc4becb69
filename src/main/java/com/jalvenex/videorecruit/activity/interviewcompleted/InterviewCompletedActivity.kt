/*
 * Runs the last step of a recorded interview. Once every question is answered, it uploads each
 * locally stored answer file to cloud storage and then sends one submit request that lists all the
 * questions. submitInterviewQuestions, the InterviewCompletedView callback, picks the storage from
 * SessionManager.isLoginFrom(): the "India" login fetches AWS credentials and runs
 * PostInterviewQuestionsTask, and any other login fetches an Azure container SAS and runs
 * PostInterviewQuestionsAzureSasTask. Both tasks write each uploaded question's key and storage
 * type back through QuestionViewModel, and on success they call proceedToTestSubmitted, which
 * reads the questions back from the database and posts them. A successful submit opens
 * InterviewSubmittedActivity, and its result is relayed to this activity's caller through
 * reviewAnswer; failure paths hide the progress overlay and show a message.
 */
package com.jalvenex.videorecruit.activity.interviewcompleted

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import com.google.gson.Gson
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.activity.base.BaseActivity
import com.jalvenex.videorecruit.activity.interviewsubmitted.InterviewSubmittedActivity
import com.jalvenex.videorecruit.activity.login.fragments.OTPFragment
import com.jalvenex.videorecruit.api.HMACClient
import com.jalvenex.videorecruit.api.RetrofitApi
import com.jalvenex.videorecruit.application.Constant
import com.jalvenex.videorecruit.application.VideoRecruitApplication
import com.jalvenex.videorecruit.databinding.LayoutInterviewCompletedBinding
import com.jalvenex.videorecruit.jsonrequest.NetworkManager
import com.jalvenex.videorecruit.jsonrequest.reqest_model.AwsTokenRequest
import com.jalvenex.videorecruit.jsonrequest.reqest_model.GetAzureBlobContainerSasRequest
import com.jalvenex.videorecruit.jsonrequest.reqest_model.SubmitInterviewQuestionsRequest
import com.jalvenex.videorecruit.jsonrequest.responsemodel.AwsTokenResponse
import com.jalvenex.videorecruit.jsonrequest.responsemodel.GetAzureBlobContainerSasResponse
import com.jalvenex.videorecruit.jsonrequest.responsemodel.GetQuestionsResponse
import com.jalvenex.videorecruit.model.ListQuestion
import com.jalvenex.videorecruit.model.Vacancy
import com.jalvenex.videorecruit.preferences.SessionManager
import com.jalvenex.videorecruit.utils.AppUtils
import com.jalvenex.videorecruit.utils.BasicAPICallBackListener
import com.jalvenex.videorecruit.utils.aws.AWSUtil
import com.jalvenex.videorecruit.viewmodel.QuestionViewModel
import com.microsoft.azure.storage.blob.CloudBlobContainer
import com.microsoft.azure.storage.blob.CloudBlockBlob

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.net.URI
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hilt_InterviewCompletedActivity, the superclass named in the header, is the base Hilt generates
 * for this annotation, so the two must stay together.
 */
@AndroidEntryPoint
class InterviewCompletedActivity : Hilt_InterviewCompletedActivity(), InterviewCompletedView {
    /**
     * Set to this activity in init and used as the Intent context for InterviewSubmittedActivity
     * and as the argument to AWSUtil.getCredProvider.
     */
    private var mContext: Context? = null
    /**
     * Read from the "JobVacanciesModel" extra in init. Its applicantId, vacancyId and
     * questionCount key every database lookup and request, and all of them are read with !!, so a
     * launch without the extra fails at the first lookup.
     */
    var mJobVacancyDetailModel: Vacancy? = null
    var mPresenter: InterviewCompletedPresenter? = null
    /**
     * A snapshot of the stored questions, filled by bindGetQuestionList and iterated on a
     * background thread by both upload tasks. navigateToTestSubmitted does not use it and queries
     * the database again instead.
     */
    var questionList: ArrayList<ListQuestion>? = ArrayList()
    /**
     * Created in init, before any listener or coroutine reads it; every answered, submitted and
     * URL update goes through it.
     */
    private var questionViewModel: QuestionViewModel? = null
    /**
     * Holds only the submit-request subscription, so onDestroy can dispose it and the callback
     * does not run after the activity is destroyed.
     */
    private val compositeDisposable = CompositeDisposable()

    private lateinit var binding: LayoutInterviewCompletedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutInterviewCompletedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // init must run after setContentView, because it wires listeners onto the inflated
        // binding.
        init()
    }

    private fun init() {
        // ViewModelProvider(this) scopes the view model to this activity, so it outlives
        // configuration changes but not the activity.
        questionViewModel = ViewModelProvider(this)[QuestionViewModel::class.java]
        mContext = this
        mJobVacancyDetailModel = intent.getParcelableExtra<Vacancy>(
            "JobVacanciesModel"
        )
        mPresenter = InterviewCompletedPreseneterImpl(this)
        // The click reaches the presenter only when NetworkManager reports a connection. Otherwise
        // an alert shows the network error, and its lambda re-enables the continue button of an
        // attached fragment tagged "OTPFragment"; when no such fragment exists, the ?. chain does
        // nothing.
        binding.interviewComSubmitBtn?.setOnClickListener { v: View? ->
            if (NetworkManager.isEnabled(VideoRecruitApplication.context)) mPresenter!!.proceedToSubmitInterviewQuestions() else onAlert(
                VideoRecruitApplication.context.resources.getString(R.string.network_error_msg_txt)
            ) {
                // Re-enable the OTP continue button if the OTP screen is shown
                val otpFragment =
                    supportFragmentManager.findFragmentByTag("OTPFragment") as? OTPFragment
                otpFragment?.binding?.btContinue?.isClickable = true
            }
        }
        binding.interviewComReviewAnsBtn?.setOnClickListener { v: View? ->
            mPresenter!!.proceedToReviewAnswer()
        }
        // This is called last because the coroutine reads both the view model and the vacancy set
        // above.
        bindGetQuestionList()
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy cancels a submit request still in flight, so its
        // success or error consumer never touches views being torn down.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun navigateToReviewAnswers() {
        // Returns to the caller at question 0 with answering still allowed and without ending the
        // interview flow.
        reviewAnswer(0, true, false)
    }

    override fun submitInterviewQuestions() {
        // An empty question list makes the click do nothing at all, with no message and no
        // progress overlay.
        if (questionList!!.size > 0) {
            // The stored questionCount must equal the answered count the view model reports for
            // this applicant and vacancy. For example, a count of 5 with 4 answered gives false,
            // and the incomplete-answers toast below is shown.
            val isAllAnswered =
                if (questionViewModel != null) (mJobVacancyDetailModel?.questionCount!!
                        == questionViewModel!!.getAllAnsweredQuestionCount(
                    mJobVacancyDetailModel?.applicantId!!, mJobVacancyDetailModel?.vacancyId!!
                )) else false
            if (isAllAnswered) {
                showFullProgress()
                // A login from "India" uploads to S3 with AWS credentials; any other value takes
                // the Azure SAS path.
                if (SessionManager.isLoginFrom() == "India") {
                    val awsTokenRequest = AwsTokenRequest()
                    awsTokenRequest.token = SessionManager.getVideoRecruitToken()
                    awsTokenRequest.action = "GetVideoRecruitOpenIdTokenForAws"
                    awsTokenRequest.applicantId = mJobVacancyDetailModel!!.applicantId
                    val mRequest = RetrofitApi.getGson().toJson(awsTokenRequest)
                    RetrofitApi.getClient(mRequest).apiGetAwsToken(awsTokenRequest)
                        .enqueue(object : Callback<String?> {
                            override fun onFailure(call: Call<String?>, t: Throwable) {
                                // A transport failure only hides the overlay here; no message is
                                // shown, unlike on the Azure path.
                                hideFullProgress()
                            }

                            override fun onResponse(call: Call<String?>, response: Response<String?>) {
                                // A null body leaves verifiedSuccessfully null. The !! below then
                                // throws, and the catch block turns that into the please-try-again
                                // toast.
                                val verifiedSuccessfully = if (response.body() != null) HMACClient.parseResponse(response, response.body()!!) else null
                                try {
                                    if (verifiedSuccessfully!!) {
                                        val awsTokenResponse = Gson().fromJson(
                                            response.body(),
                                            AwsTokenResponse::class.java
                                        )
                                        // Success needs both isError false and status 0; anything
                                        // else shows the server's message.
                                        if (!awsTokenResponse.isError && awsTokenResponse.status == 0) {
                                            // The identity, token, bucket and region are stored
                                            // before the task starts, because the task reads the
                                            // bucket name and region identifier back from
                                            // SessionManager.
                                            SessionManager.setCognitoIdentityId(
                                                awsTokenResponse.result?.cognitoIdentityId)
                                            SessionManager.setCognitoToken(awsTokenResponse.result?.cognitoToken)
                                            SessionManager.setBucketName(awsTokenResponse.result?.bucketName)
                                            SessionManager.setRegionIdentifier(
                                                awsTokenResponse.result?.regionIdentifier)
                                            SessionManager.setAccountID(awsTokenResponse.result?.awsAccountId)
                                            // The cognito identity id is the task's only argument.
                                            // If it is null or empty, the task skips every upload,
                                            // reports no error and goes on to the submit.
                                            PostInterviewQuestionsTask().execute(awsTokenResponse.result?.cognitoIdentityId)
                                        } else {
                                            hideFullProgress()
                                            showToast(awsTokenResponse.message.toString())
                                        }
                                    } else {
                                        // A response whose parse check fails only hides the
                                        // overlay, with no message.
                                        hideFullProgress()
                                    }
                                } catch (e: Exception) {
                                    AppUtils.showLog("InterviewCompletedActivity", "Msg==", e.fillInStackTrace())
                                    hideFullProgress()
                                    showToast(resources.getString(R.string.please_try_again_error_txt))
                                }
                            }
                        })
                } else {
                    // The Azure path shows its own overlay and handles its own failures.
                    getAzureTokenAndPostAnswer()
                }
            } else {
                showToast(
                    String.format(
                        Locale.getDefault(),
                        resources.getString(R.string.interview_completed_incompleted_ans_error_msg)
                    )
                )
            }
        }
    }

    /**
     * Wraps navigateToTestSubmitted with a listener in which only onAlert acts. Status 13 raises
     * an alert whose lambda clears the session and re-enables the OTP continue button; any other
     * status shows the message as a short toast.
     */
    fun proceedToTestSubmitted() {
        navigateToTestSubmitted(object : BasicAPICallBackListener {
            override fun onFailure(t: Throwable?) {
                t.toString()
            }

            override fun onSuccess(msg: String?) {}
            override fun onAlert(msg: String?, errorCode: Int?) {
                if (errorCode != null && errorCode == 13) this@InterviewCompletedActivity.onAlert(msg
                ) {
                    VideoRecruitApplication.clearSession(this@InterviewCompletedActivity)
                    val otpFragment =
                        supportFragmentManager.findFragmentByTag("OTPFragment") as? OTPFragment
                    otpFragment?.binding?.btContinue?.isClickable = true
                } else Toast.makeText(
                    VideoRecruitApplication.context, msg,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Launches on the main dispatcher in GlobalScope, so the job is not tied to this activity's
     * lifecycle. questionList is replaced only when getQuestionsListDao returns, and until then it
     * stays the empty list created with the field.
     */
    private fun bindGetQuestionList(): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            questionList =
                questionViewModel!!.getQuestionsListDao(
                    mJobVacancyDetailModel?.applicantId!!, mJobVacancyDetailModel?.vacancyId!!
                )
        }
    }

    /**
     * Builds the final submit request from the stored questions, which by now hold the storage
     * keys written by the upload tasks. It is sent only when every question is marked submitted;
     * otherwise the progress is hidden and the user is asked to try again.
     */
    override fun navigateToTestSubmitted(listener: BasicAPICallBackListener) {
        // Queries the database again instead of using questionList, so the keys and storage types
        // the upload tasks just saved are part of the request.
        val questionsListDao =
            questionViewModel!!.getQuestionsListDao(mJobVacancyDetailModel?.applicantId!!, mJobVacancyDetailModel?.vacancyId!!)
        val size = questionsListDao!!.size
        if (size > 0) {
            // Every question must be marked submitted: questionCount has to equal the submitted
            // count, for example 5 of 5.
            val isAllSubmitted =
                if (questionViewModel != null) (mJobVacancyDetailModel?.questionCount!!
                        == questionViewModel!!.getAllQuestionSubmittedCount(
                    mJobVacancyDetailModel?.applicantId!!,
                    mJobVacancyDetailModel?.vacancyId!!
                )) else false
            if (isAllSubmitted) {
                val submitInterviewQuestionsRequest = SubmitInterviewQuestionsRequest()
                submitInterviewQuestionsRequest.token = SessionManager.getVideoRecruitToken()
                submitInterviewQuestionsRequest.action = "SubmitQuestions"
                submitInterviewQuestionsRequest.vacancyId = mJobVacancyDetailModel!!.vacancyId
                submitInterviewQuestionsRequest.applicantId = mJobVacancyDetailModel!!.applicantId
                submitInterviewQuestionsRequest.questionList = ArrayList()
                // One entry is added per stored question in database order, with sortOrder
                // carrying the question number.
                for (i in 0 until questionsListDao.size) {
                    val questionList = SubmitInterviewQuestionsRequest.QuestionList()
                    questionList.interviewQuestionId = questionsListDao[i].interviewQuestionId
                    questionList.question = questionsListDao[i].questionText
                    // An answer type of exactly "Audio" is sent as "1". Any other value, including
                    // a different case such as "audio", is sent as "2".
                    questionList.answerType =
                        if (questionsListDao[i].answerType == "Audio") "1" else "2"
                    questionList.sortOrder = questionsListDao[i].questionNo
                    questionList.maxDurationinMin = questionsListDao[i].maxDurationinMin
                    questionList.maxRetakes = questionsListDao[i].maxRetakes
                    // fileName carries questionUrl, which the upload tasks set to the storage key.
                    questionList.fileName = questionsListDao[i].questionUrl
                    questionList.storageType = questionsListDao[i].storageType
                    submitInterviewQuestionsRequest.questionList?.add(questionList)
                }

                // Retrofit2 Rx Java
                val mRequest = RetrofitApi.getGson().toJson(submitInterviewQuestionsRequest)
                // The request runs on the IO scheduler and its result is observed on the main
                // thread, so the consumers below can touch views and start activities.
                compositeDisposable.add(RetrofitApi.getClient(mRequest).apiGetSubmitQuestions(submitInterviewQuestionsRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { error -> System.err.println("The error message is: " + error.message) }
                    .subscribe({ item: Response<String> ->
                        val verifiedSuccessfully = HMACClient.parseResponse(item, item.body())
                        if (verifiedSuccessfully) {
                            val responseData = item.body()
                            if (!TextUtils.isEmpty(responseData)) {
                                val getQuestionsResponse =
                                    VideoRecruitApplication.fromJson(
                                        responseData,
                                        GetQuestionsResponse::class.java
                                    ) as GetQuestionsResponse
                                if (!getQuestionsResponse.isError) {
                                    // Status 0 opens InterviewSubmittedActivity with request code
                                    // 500, which onActivityResult matches. The overlay is left
                                    // showing on this screen.
                                    if (getQuestionsResponse.status == 0) {
                                        val screenIntent = Intent(
                                            mContext,
                                            InterviewSubmittedActivity::class.java
                                        )
                                        startActivityForResult(
                                            screenIntent,
                                            500
                                        )
                                    } else {
                                        hideFullProgress()
                                        // A non-zero status goes to the listener with its code,
                                        // and proceedToTestSubmitted's listener handles 13
                                        // differently from all other codes.
                                        listener.onAlert(getQuestionsResponse.message!!, getQuestionsResponse.status)
                                    }
                                } else {
                                    hideFullProgress()
                                    listener.onAlert(getQuestionsResponse.message!!, getQuestionsResponse.status)
                                }
                            } else {
                                hideFullProgress()
                                showToast(
                                    String.format(
                                        Locale.getDefault(),
                                        resources.getString(R.string.please_try_again_error_txt)
                                    )
                                )
                            }
                        } else {
                            hideFullProgress()
                            showToast(resources.getString(R.string.please_try_again_error_txt))
                        }
                    }) { t: Throwable? ->
                        hideFullProgress()
                        // The Throwable from the error consumer goes to the BaseActivity onFailure
                        // handler, and its lambda re-enables the OTP continue button.
                        this@InterviewCompletedActivity.onFailure(t!!) {
                            val otpFragment =
                                supportFragmentManager.findFragmentByTag("OTPFragment") as? OTPFragment
                            otpFragment?.binding?.btContinue?.isClickable = true
                        }
                    })
            } else {
                // An answer that was not uploaded, such as one whose file is gone, stops the submit.
                hideFullProgress()
                showToast(resources.getString(R.string.please_try_again_error_txt))
            }
        } else {
            hideFullProgress()
            showToast(
                String.format(
                    Locale.getDefault(),
                    resources.getString(R.string.please_try_again_error_txt)
                )
            )
        }
    }

    /**
     * Returns RESULT_OK to the caller with the question number, the answering flag and the
     * finish-flow flag as extras, then finishes, so the caller decides which screen comes next.
     */
    private fun reviewAnswer(queNumber: Int, isAbleToAns: Boolean, isFinishAllActivites: Boolean) {
        val intent = Intent()
        intent.putExtra("intent_que_number", queNumber)
        intent.putExtra("intent_able_to_answer", isAbleToAns)
        intent.putExtra("intent_key_finish_interview_flow", isFinishAllActivites)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from request 500 is relayed. Any other result leaves this activity open
        // on its current state.
        if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            val isFinishAllActivites =
                data!!.getBooleanExtra("intent_key_finish_interview_flow", false)
            // The finish flag from the submitted screen is passed on unchanged, with answering
            // disabled and question 0.
            if (isFinishAllActivites) {
                reviewAnswer(0, false, isFinishAllActivites)
            } else {
                reviewAnswer(0, false, isFinishAllActivites)
            }
        }
    }

    override fun onBackPressed() {
        // Back behaves like the review button: it returns to answering instead of simply closing.
        reviewAnswer(0, true, false)
    }

    /**
     * Fetches a container SAS for the applicant, stores it in SessionManager and hands it to the
     * Azure upload task. Failures either raise the BaseActivity failure or alert, or show a toast.
     */
    fun getAzureTokenAndPostAnswer() {
        showFullProgress()
        val request = GetAzureBlobContainerSasRequest()
        request.token = SessionManager.getVideoRecruitToken()
        request.action = "GetAzureBlobContainerSas"
        request.applicantId = mJobVacancyDetailModel!!.applicantId
        val mRequest = RetrofitApi.getGson().toJson(request)
        RetrofitApi.getClient(mRequest).apiGetAzureBlobContainerSas(request)
            .enqueue(object : Callback<String?> {
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    hideFullProgress()
                    // Unlike the AWS path, a transport failure here is reported through onFailure,
                    // whose lambda re-enables the OTP button.
                    this@InterviewCompletedActivity.onFailure(t) {
                        val otpFragment =
                            supportFragmentManager.findFragmentByTag("OTPFragment") as? OTPFragment
                        otpFragment?.binding?.btContinue?.isClickable = true
                    }
                }

                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    // As on the AWS path, a null body leaves this null, and the !! below lands in
                    // the catch block that shows the retry toast.
                    val verifiedSuccessfully = if (response.body() != null) HMACClient.parseResponse(response, response.body()!!) else null
                    try {
                        if (verifiedSuccessfully!!) {
                            val getAzureBlobContainerSasResponse = Gson().fromJson(
                                response.body(),
                                GetAzureBlobContainerSasResponse::class.java
                            )
                            // Only status 0 without isError starts the upload.
                            if (!getAzureBlobContainerSasResponse.isError && getAzureBlobContainerSasResponse.status == 0) {
                                SessionManager.setAzureBlobContainerSas(
                                    getAzureBlobContainerSasResponse.result?.sharedAccessSignature)
                                PostInterviewQuestionsAzureSasTask().execute(
                                    getAzureBlobContainerSasResponse.result?.sharedAccessSignature
                                )
                            } else {
                                hideFullProgress()
                                // Status 13 raises an alert whose lambda clears the session and
                                // re-enables the OTP button; any other status shows the server
                                // message as a toast.
                                if (getAzureBlobContainerSasResponse.status == 13) onAlert(getAzureBlobContainerSasResponse.message
                                ) {
                                    VideoRecruitApplication.clearSession(this@InterviewCompletedActivity)
                                    val otpFragment =
                                        supportFragmentManager.findFragmentByTag("OTPFragment") as? OTPFragment
                                    otpFragment?.binding?.btContinue?.isClickable = true
                                } else showToast(getAzureBlobContainerSasResponse.message.toString())
                            }
                        } else {
                            hideFullProgress()
                        }
                    } catch (e: Exception) {
                        AppUtils.showLog("InterviewCompletedActivity", "Msg==", e.fillInStackTrace())
                        hideFullProgress()
                        showToast(resources.getString(R.string.please_try_again_error_txt))
                    }
                }
            })
    }

    /**
     * Uploads every question's local file to S3 off the main thread. It returns true when an
     * exception occurred, and onPostExecute then either shows a retry toast or starts the submit.
     */
    private inner class PostInterviewQuestionsTask :
        AsyncTask<String?, Void?, Boolean>() {
        /**
         * This is the task's result, so true means failure. It stays false when the identity
         * argument is empty and no upload is attempted.
         */
        var isError = false
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: String?): Boolean {
            // With an empty identity argument, no upload runs, false is returned and the submit
            // proceeds.
            if (!TextUtils.isEmpty(params[0])) {
                try {
                    // The client is built from AWSUtil's credential provider and pointed at the S3
                    // endpoint of the region stored earlier.
                    val s3 = AmazonS3Client(AWSUtil.getCredProvider(mContext))
                    s3.setRegion(Region.getRegion(SessionManager.getRegionIdentifier()))
                    s3.setEndpoint(
                        Region.getRegion(SessionManager.getRegionIdentifier()).getServiceEndpoint("s3")
                    )
                    // Unlike the Azure task, every question is uploaded, including one that
                    // already has a questionUrl.
                    for (i in questionList!!.indices) {
                        val mQuestionObject = questionList!![i]
                        val file = File(mQuestionObject.questionUrlLocal)
                        // The bucket argument joins the stored bucket name and the applicant id
                        // with "/", so bucket "b" and applicant 42 give "b/42", and the object key
                        // comes from AWSUtil.getKey.
                        val putObjectRequest = PutObjectRequest(
                            SessionManager.getBucketName() + "/" + mQuestionObject.applicantId,
                            AWSUtil.getKey(mQuestionObject),
                            file
                        )
                        val metadata = ObjectMetadata()
                        // Requests S3 server-side encryption with AES-256 on each stored object.
                        metadata.setServerSideEncryption(ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION)
                        putObjectRequest.metadata = metadata
                        s3.putObject(putObjectRequest)
                        val key = AWSUtil.getKey(mQuestionObject)
                        AppUtils.showLog("SubmitURL", key)
                        // The row is updated only when the key is non-empty. It then records the
                        // key and marks the answer as stored in AWS.
                        if (!key
                                .isNullOrEmpty()
                        ) {
                            mQuestionObject.interviewQuestionId = mQuestionObject.interviewQuestionId!!
                            mQuestionObject.questionUrl = key
                            mQuestionObject.storageType = Constant.StorageType.AWS
                            questionViewModel?.updateQuestionUrl(mQuestionObject)
                        }
                    }
                    isError = false
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The first failing question aborts the rest of the loop. Questions uploaded
                    // before it keep their updated rows.
                    isError = true
                }
            }
            return isError
        }

        override fun onPostExecute(aBoolean: Boolean) {
            super.onPostExecute(aBoolean)
            // true means an upload failed, so the retry toast is shown instead of the submit.
            if (aBoolean) {
                hideFullProgress()
                showToast(
                    String.format(
                        Locale.getDefault(),
                        resources.getString(R.string.please_try_again_error_txt)
                    )
                )
            } else {
                proceedToTestSubmitted()
            }
        }
    }

    /**
     * Uploads the answer files to the Azure container named by the SAS. It returns the exception
     * that stopped the loop, or null when none did.
     */
    private inner class PostInterviewQuestionsAzureSasTask :
        AsyncTask<String?, Void?, Exception?>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: String?): Exception? {
            // An empty SAS skips every upload and returns null, so the submit still proceeds.
            if (!TextUtils.isEmpty(params[0])) {
                try {
                    // The SAS value is parsed as the container URI, so it must be a complete
                    // container URL.
                    val container = CloudBlobContainer(URI.create(params[0]))
                    for (i in questionList!!.indices) {
                        val questionObject = questionList!![i]
                        // Questions that already have a questionUrl are skipped, so a retry after
                        // a partial failure uploads only the rest.
                        if (questionObject.questionUrl.isNullOrEmpty()) {
                            val blobFile = File(questionObject.questionUrlLocal)
                            // A question whose local file does not exist is skipped and its row is
                            // left unchanged.
                            if (blobFile.exists()) {
                                // The blob is named after the applicant id and the local file
                                // name, so applicant 42 with file q1.mp4 gives 42/q1.mp4.
                                val blob: CloudBlockBlob = container.getBlockBlobReference(
                                    mJobVacancyDetailModel?.applicantId.toString() + "/" +
                                            blobFile.name
                                )
                                // 256 * 1024 sets 262144 bytes as the size of each block written
                                // to the blob stream.
                                blob.setStreamWriteSizeInBytes((256 * 1024))
                                blob.uploadFromFile(questionObject.questionUrlLocal)
                                questionObject.interviewQuestionId = questionObject.interviewQuestionId!!
                                // The stored questionUrl comes from AWSUtil.getKey, not from the
                                // blob name built above, and the storage type is recorded as
                                // Azure.
                                questionObject.questionUrl = AWSUtil.getKey(questionObject)
                                questionObject.storageType = Constant.StorageType.AZURE
                                questionViewModel?.updateQuestionUrl(questionObject)
                            }
                        }
                    }
                    return null
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The exception is returned rather than rethrown, so onPostExecute on the main
                    // thread can show the retry toast.
                    return e
                }
            }
            return null
        }

        override fun onPostExecute(exception: Exception?) {
            super.onPostExecute(exception)
            // Any returned exception shows the retry toast; null goes on to the submit.
            if (exception != null) {
                hideFullProgress()
                showToast(
                    String.format(
                        Locale.getDefault(),
                        resources
                            .getString(R.string.please_try_again_error_txt)
                    )
                )
            } else {
                proceedToTestSubmitted()
            }
        }
    }
}
