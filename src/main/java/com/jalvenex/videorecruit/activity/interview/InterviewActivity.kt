/*
 * Shows one interview question and lets the applicant record, replay and retake an audio or video
 * answer to it. On creation the activity reads the question number and id from the intent extras
 * and checks storage permissions below Android 13. It then calls setData, which loads the question
 * from QuestionViewModel. In the mode where the applicant cannot answer, a question with no local
 * copy of its media is first fetched from AWS or Azure using a signed token request; otherwise
 * displayAnswerView lays out the audio or video panel and the retake text. The record buttons go
 * through the presenter. proceedToNextActivity applies the retake limit before openNextActivity
 * asks for permissions and starts AudioRecorderActivity or MaterialCamera. onActivityResult stores
 * the new path, raises maxRetakesTaken, saves through the view model and reruns setData one second
 * later, with mQuesationModel, mCurrentAnsFilePath and fileManager as the shared state every step
 * reads.
 */
package com.jalvenex.videorecruit.activity.interview

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.CamcorderProfile
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.activity.audiorecorder.AudioRecorderActivity
import com.jalvenex.videorecruit.activity.base.BaseActivity
import com.jalvenex.videorecruit.activity.videoView.VideoViewActivity
import com.jalvenex.videorecruit.api.HMACClient
import com.jalvenex.videorecruit.api.RetrofitApi
import com.jalvenex.videorecruit.application.Constant
import com.jalvenex.videorecruit.application.FileManager
import com.jalvenex.videorecruit.databinding.FragmentQuestionBinding
import com.jalvenex.videorecruit.dialog.ConfirmDialog
import com.jalvenex.videorecruit.dialog.ShowMessageDialog
import com.jalvenex.videorecruit.jsonrequest.reqest_model.AwsTokenRequest
import com.jalvenex.videorecruit.jsonrequest.reqest_model.GetAzureBlobContainerSasRequest
import com.jalvenex.videorecruit.jsonrequest.responsemodel.AwsTokenResponse
import com.jalvenex.videorecruit.jsonrequest.responsemodel.GetAzureBlobContainerSasResponse
import com.jalvenex.videorecruit.materialcamera.MaterialCamera
import com.jalvenex.videorecruit.model.ListQuestion
import com.jalvenex.videorecruit.preferences.SessionManager
import com.jalvenex.videorecruit.utils.AppUtils
import com.jalvenex.videorecruit.utils.aws.DownloadFileFromAzureTask
import com.jalvenex.videorecruit.utils.aws.DownloadFileTask
import com.jalvenex.videorecruit.utils.video.Utilities
import com.jalvenex.videorecruit.viewmodel.QuestionViewModel
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class InterviewActivity : QuestionView, Hilt_InterviewActivity() {
    /**
     * Set in setData from the question's interviewQuestionId turned into text and handed, with
     * applicantId, to the presenter's play and pause calls. Because toString is applied after a
     * safe call, a null model gives the text "null" rather than a null value.
     */
    private var mFileID: String? = null
    /**
     * The question on screen, reloaded from the view model on every setData call. Most methods
     * dereference it with !!, so they expect setData to have run before they are called.
     */
    var mQuesationModel: ListQuestion? = null
    /**
     * Created in init with this activity as its view; seekbar drags, record taps, play/pause and
     * the delete before a retake all go through it.
     */
    private var presenter: QuestionPresenterImpl? = null
    override var mToolbar: Toolbar? = null

    /**
     * Starts true and turns false only when the intent carries intent_able_to_answer set to false.
     * False hides the retake text and the record and retake buttons in init and allows setData to
     * download the question's media. It also stops displayAnswerView from adjusting the retake and
     * record buttons when an answer file exists.
     */
    private var isReviewInterView = true

    var questionViewModel: QuestionViewModel? = null
    /**
     * Read from the InterviewQuestionId extra; getInt returns 0 when the key is absent. Every
     * setData call, including the delayed ones after a recording, reloads the question by this id.
     */
    private var mInterviewQuestionId: Int? = null
    /**
     * Only feeds the toolbar title, formatted into the title_question_no string.
     */
    var questionNo = 0
    /**
     * Rebuilt from the current model in setData and created lazily in isFileExits. startVideo
     * takes the question directory from it, and the video branch of onActivityResult takes the
     * destination file path.
     */
    var fileManager: FileManager? = null
    lateinit var binding : FragmentQuestionBinding
    /**
     * Absolute path of the local answer file, or empty when there is none. isFileExits rewrites it
     * on every check and updateLocalUrl copies it into the model, so its value when
     * displayAnswerView runs is what gets persisted.
     */
    var mCurrentAnsFilePath: String = ""
    /**
     * Keeps the totalTime last passed to setSeekbarProgress; it starts as "00.00", the same
     * placeholder getFileTime returns when there is no file.
     */
    var audioTotalTime: String = "00.00"


    /**
     * Request codes that onActivityResult matches: 300 for the audio recorder, 200 for video
     * capture and PLAY_VIDEO for playback. openSettings uses the separate literal 101, which has
     * no branch there.
     */
    companion object {
        private const val CAPTURE_AUDIO_ACTIVITY_REQUEST_CODE = 300
        private const val CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 200

        const val PLAY_VIDEO = 1001
        const val INTERVIEW_REVIEW_WITH_ABLE_TO_ANS = 400
        const val INTERVIEW_REVIEW_WITH_UNABLE_TO_ANS = 500
    }


    /**
     * The binding is inflated and set as content before init, because init reaches the toolbar,
     * buttons and panels through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    /**
     * Wires the toolbar, reads the extras, creates the presenter and click handlers, then loads
     * the question. On Android 13 and later setData runs at once. Below that it waits for the
     * storage permission report, so the question only fills in once both read and write storage
     * are granted.
     */
    private fun init() {
        questionViewModel = ViewModelProvider(this).get(QuestionViewModel::class.java)


        mToolbar = findViewById(R.id.INT_toolbar)
        val extras = intent.extras
        // The !! makes an extras bundle a precondition for starting this activity; QuestionNo
        // falls back to 0 when the key is missing.
        questionNo = extras!!.getInt("QuestionNo")
        setSupportActionBar(mToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // The title format string receives the question number, e.g. QuestionNo 3 fills its
        // placeholder with 3.
        supportActionBar
            ?.setTitle(String.format(resources.getString(R.string.title_question_no), questionNo))
        supportActionBar
            ?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)

        if (intent.extras != null) {
            mInterviewQuestionId = intent.extras!!.getInt("InterviewQuestionId")
            // Only an explicit intent_able_to_answer extra changes the mode; getBoolean's default
            // of true matches the field's starting value.
            if (intent.extras!!.containsKey("intent_able_to_answer")) {
                isReviewInterView = intent.extras!!.getBoolean("intent_able_to_answer", true)

                // The controls are hidden once here; later, displayAnswerView makes the record
                // button visible again only when no answer file exists.
                if (!isReviewInterView) {
                    binding.INTVideoTxt.visibility = View.GONE
                    binding.layoutRecordAudioVideoBtn.visibility = View.GONE
                    binding.retakeAudioVideoBtn.visibility = View.GONE
                }
            }
        }
        // Created after the binding and before the listeners below, since the seekbar callbacks
        // and play/pause handler call into it.
        presenter = QuestionPresenterImpl(this)

        binding.layAudio.seekbar.setPadding(5, 0, 5, 0)
        // Plays the stored answer in VideoViewActivity; when that screen returns under PLAY_VIDEO,
        // onActivityResult reruns setData to redraw the panel.
        binding.layVideo.imgVideo.setOnClickListener {
            val intent = Intent(this, VideoViewActivity::class.java)
            intent.putExtra("intent_file_id", mQuesationModel!!.questionUrlLocal)
            startActivityForResult(intent, PLAY_VIDEO)
        }

        // Only the start of a drag and the final position on release are forwarded;
        // onProgressChanged does nothing, so the presenter receives one seek position per drag.
        binding.layAudio.seekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                if (presenter != null)
                    presenter!!.StartTrackingTouch()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (presenter != null)
                    presenter!!.StopTrackingTouch(seekBar.progress)
            }
        })

        // Both buttons take the same path into the presenter; which of them is visible depends on
        // whether an answer file exists.
        binding.layoutRecordAudioVideoBtn.setOnClickListener {
            record()
        }
        binding.retakeAudioVideoBtn.setOnClickListener {
            record()
        }
        binding.layAudio.layPlayPause.setOnClickListener {
            audioPlayPause()
        }
        // Android 13 removed the broad storage permissions, so on newer versions setData runs at
        // once without a request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Dexter.withActivity(this)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            setData(mInterviewQuestionId)
                        }
                        // A permanent denial cannot be asked again, so a message dialog built with
                        // InitPermissionDialogListener is added instead. commitAllowingStateLoss
                        // lets the transaction go through even after the activity has saved its
                        // state, at the cost of losing the dialog if that state is restored.
                        if (report.isAnyPermissionPermanentlyDenied) {
                            val dialogListener: ShowMessageDialog.OnAddConfirmDialogListener =
                                InitPermissionDialogListener(this@InterviewActivity)
                            val dialog = ShowMessageDialog.newInstance(
                                dialogListener,
                                resources.getString(R.string.permission_setting_open_text), 0
                            )
                            val transaction = supportFragmentManager.beginTransaction()
                            transaction?.add(dialog, "PermissionDialog")
                            transaction?.commitAllowingStateLoss()
                        }
                    }

                    // Continuing the token skips any custom rationale and lets the system
                    // permission dialog appear again.
                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        token.continuePermissionRequest()
                    }
                }).check()
        } else {
            setData(mInterviewQuestionId)
        }
    }

    fun record() {
        presenter?.onRecordButtonClick()
    }

     /**
      * The presenter receives the applicant id and mFileID to play or pause the stored answer; the
      * !! on the model and applicantId require setData to have loaded a question first.
      */
     fun audioPlayPause() {
        presenter?.playLastStoredAudioMusic(mQuesationModel!!.applicantId!!, mFileID)
    }

    /**
     * Pauses playback only for Audio answers. equals with ignoreCase true also matches "audio" or
     * "AUDIO", and a null answerType compares as not equal.
     */
    override fun onPause() {
        super.onPause()
        if (mQuesationModel?.answerType.equals("Audio", true)) {
            presenter?.pauseStoredAudioMusic(mQuesationModel!!.applicantId!!, mFileID)
        }
    }

    /**
     * When the presenter's isPaused flag is set, playback resumes through audioPlayPause and the
     * flag is cleared so a later resume does not toggle it again.
     */
    override fun onResume() {
        super.onResume()
        if (presenter!!.isPaused) {
            audioPlayPause()
            presenter!!.isPaused = false
        }
    }

    /**
     * Stops playback only when the answer type is Audio, ignoring case.
     */
    override fun proceedToTestCompleted() {
        if (mQuesationModel?.answerType.equals("Audio", true)) {
            presenter?.stopAudioPlay()
        }
    }

    /**
     * Max is set before progress because SeekBar clamps progress to its current max; otherwise a
     * progress of 500 arriving while the old max is 100 would be cut to 100.
     */
    override fun setSeekbarProgress(
        progress: Int,
        currentTime: String?,
        totalTime: String,
        seekbarMax: Int
    ) {
        binding.layAudio.seekbar.max = seekbarMax
        binding.layAudio.txtCurrentTime.text = currentTime
        audioTotalTime = totalTime
        binding.layAudio.seekbar.progress = progress
    }

    /**
     * Measures a media file's length by opening it with a temporary MediaPlayer, then swaps colons
     * for dots in the Utilities timer text; e.g. a timer text of "1:05" becomes "1.05". An empty
     * path, a file MediaPlayer.create cannot open (it returns null) and an empty timer text all
     * yield "00.00".
     */
    fun getFileTime(url: String): String {
        var milliSeconds = "00.00"
        if (TextUtils.isEmpty(url)) {
            return milliSeconds
        }
        val myUri: Uri? = Uri.parse(url)
        if (myUri != null) {
            val textFilePlayer = MediaPlayer.create(this, myUri)
            if (textFilePlayer != null) {
                val time = Utilities.milliSecondsToTimer(textFilePlayer.duration)
                // Released straight after reading the duration, since each MediaPlayer holds
                // native playback resources until released.
                textFilePlayer.release()
                if (!TextUtils.isEmpty(time)) {
                    milliSeconds = time.replace(":", ".")
                }
            }
        }
        return milliSeconds
    }

    /**
     * Reloads the question from the view model, rebuilds FileManager and resets the panel so that
     * both the audio and the video layouts start hidden. displayAnswerView then shows the correct
     * one; while a download runs, only the fetching label is visible.
     */
    override fun setData(interviewQuestionId: Int?) {
        mQuesationModel = questionViewModel?.getQuestionById(interviewQuestionId!!)
        fileManager = FileManager(mQuesationModel)
        mFileID = mQuesationModel?.interviewQuestionId.toString()

        binding.INTQuesTxt.text = mQuesationModel?.questionText

        // Scrolling back to the top before ScrollingMovementMethod makes the text scrollable keeps
        // a reloaded question from opening part-way down.
        binding.INTQuesTxt.scrollTo(0, 0)
        binding.INTQuesTxt.movementMethod = ScrollingMovementMethod()
        binding.layVideoAudioView.visibility = View.VISIBLE
        binding.layVideo.root.visibility = View.GONE
        binding.layAudio.root.visibility = View.GONE
        // A download is attempted only in the cannot-answer mode, when there is no local copy and
        // questionUrl contains ".m"; e.g. a url ending in .mp4 qualifies, while an empty url goes
        // straight to displayAnswerView.
        if (!isReviewInterView) {
            if (TextUtils.isEmpty(mQuesationModel!!.questionUrlLocal) && !TextUtils.isEmpty(
                    mQuesationModel!!.questionUrl
                )
                && mQuesationModel!!.questionUrl!!.contains(
                    ".m"
                )
            ) {
                binding.txtFetchingData.visibility = View.VISIBLE
                // When storageType is neither AWS nor AZURE, AWS is used only if
                // SessionManager.isLoginFrom() returns "India"; otherwise no download is started
                // here.
                if (mQuesationModel!!.storageType == Constant.StorageType.AWS) {
                    downloadFileFromAws()
                } else if (mQuesationModel!!.storageType == Constant.StorageType.AZURE) {
                    downloadFileFromAzure()
                } else {
                    if (SessionManager.isLoginFrom() == "India") {
                        downloadFileFromAws()
                    }
                }
            } else {
                displayAnswerView()
            }
        }else{
            displayAnswerView()
        }
    }

    /**
     * Asks the backend for AWS credentials for this applicant and checks the reply with
     * HMACClient.parseResponse. It then stores the returned Cognito, bucket, region and account
     * values in SessionManager and starts DownloadFileTask for the question's media. The request
     * object is serialised with RetrofitApi's Gson, and that text is passed to getClient alongside
     * the typed request.
     */
    fun downloadFileFromAws() {
        val request = AwsTokenRequest()
        request.token = SessionManager.getVideoRecruitToken()
        request.action = "GetVideoRecruitOpenIdTokenForAws"
        request.applicantId = mQuesationModel!!.applicantId
        val requestBody = RetrofitApi.getGson().toJson(request)
        RetrofitApi.getClient(requestBody).apiGetAwsToken(request)
            .enqueue(object : Callback<String?> {
                override fun onResponse(
                    call: Call<String?>,
                    responseObj: Response<String?>
                ) {
                    // verifiedSuccessfully stays null when the body is null. The !! below then
                    // throws inside the try; the catch logs it and hides the fetching label.
                    var verifiedSuccessfully: Boolean? = null
                    if (responseObj.body() != null) {
                        verifiedSuccessfully = HMACClient.parseResponse(
                            responseObj,
                            responseObj.body()!!
                        ) // return true if verifed successfully
                    }
                    try {
                        // Only a body that passed verification is parsed; a false verification
                        // skips the rest of this callback.
                        if (verifiedSuccessfully!!) {
                            val response = Gson().fromJson(
                                responseObj.body(),
                                AwsTokenResponse::class.java
                            )
                            // Status 0 without isError is the success case. All five session
                            // values are written before the download task is created, so they are
                            // in place when it runs.
                            if (!response.isError && response.status == 0) {
                                SessionManager.setCognitoIdentityId(
                                    response.result?.cognitoIdentityId)
                                SessionManager.setCognitoToken(response.result?.cognitoToken)
                                SessionManager.setBucketName(response.result?.bucketName)
                                SessionManager.setRegionIdentifier(
                                    response.result?.regionIdentifier)
                                SessionManager.setAccountID(response.result?.awsAccountId)
                                // An empty cognitoIdentityId stops here with a retry toast, and no
                                // download starts.
                                if (!TextUtils.isEmpty(response.result?.cognitoIdentityId)) {
                                    DownloadFileTask(
                                        this@InterviewActivity,
                                        mQuesationModel,
                                        AwsDownloadCallback(this@InterviewActivity)
                                    ).execute()
                                } else {
                                    Toast.makeText(
                                        this@InterviewActivity,
                                        "Please try again!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else if (response.status == 13) {
                                // Status 13 shows the server message through onAlert with
                                // AwsDownloadClearSessionListener; other non-success statuses show
                                // nothing on this path.
                                onAlert(response.message, AwsDownloadClearSessionListener(this@InterviewActivity))
                            }
                        }
                    } catch (e: Exception) {
                        // Gson parse errors also end up here; the failure is logged and the
                        // fetching label is hidden.
                        AppUtils.showLog("SendMessageFragment", "Msg==", e.fillInStackTrace())
                        binding.txtFetchingData.visibility = View.GONE
                    }
                }

                override fun onFailure(
                    call: Call<String?>,
                    t: Throwable
                ) {
                    // A network failure only hides the fetching label; no retry is made.
                    binding.txtFetchingData.visibility = View.GONE
                }
            })
    }

    /**
     * Follows the same flow as downloadFileFromAws but asks for a blob-container SAS, which is
     * saved in SessionManager and also passed directly to DownloadFileFromAzureTask. Unlike the
     * AWS path, a failed verification or a non-success status also calls hideFullProgress. Any
     * status other than 0 or 13 shows the server message as a toast.
     */
    fun downloadFileFromAzure() {
        val request = GetAzureBlobContainerSasRequest()
        request.token = (SessionManager.getVideoRecruitToken())
        request.action = "GetAzureBlobContainerSas"
        request.applicantId = mQuesationModel!!.applicantId
        val requestBody = RetrofitApi.getGson().toJson(request)
        RetrofitApi.getClient(requestBody).apiGetAzureBlobContainerSas(request)
            .enqueue(object : Callback<String?> {
                override fun onResponse(
                    call: Call<String?>,
                    responseObj: Response<String?>
                ) {
                    var verifiedSuccessfully: Boolean? = null
                    if (responseObj.body() != null) {
                        verifiedSuccessfully = HMACClient.parseResponse(
                            responseObj,
                            responseObj.body()!!
                        ) // return true if verifed successfully
                    }
                    try {
                        if (verifiedSuccessfully!!) {
                            val response = Gson().fromJson(
                                responseObj.body(),
                                GetAzureBlobContainerSasResponse::class.java
                            )
                            if (!response.isError && response.status == 0) {
                                SessionManager.setAzureBlobContainerSas(
                                    response.result?.sharedAccessSignature)
                                // The signature must be non-empty before the task starts, because
                                // the task receives it with !!.
                                if (!TextUtils.isEmpty(response.result?.sharedAccessSignature)) {
                                    DownloadFileFromAzureTask(
                                        this@InterviewActivity,
                                        response.result?.sharedAccessSignature!!,
                                        mQuesationModel,
                                        AzureDownloadCallback(this@InterviewActivity)
                                    ).execute()
                                } else {
                                    Toast.makeText(
                                        this@InterviewActivity,
                                        "Please try again!",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                hideFullProgress()
                                if (response.status == 13) {
                                    onAlert(
                                        response.message,
                                        AzureDownloadClearSessionListener(this@InterviewActivity)
                                    )
                                } else {
                                    showToast(response.message.toString())
                                }
                            }
                        } else {
                            // A body that fails verification only hides the full-screen progress.
                            hideFullProgress()
                        }
                    } catch (e: Exception) {
                        // Parse errors and the null-body case are logged, and the fetching label
                        // is hidden.
                        AppUtils.showLog("InterviewCompletedActivity", "Msg==", e.fillInStackTrace())
                        binding.txtFetchingData.visibility = View.GONE
                    }
                }

                override fun onFailure(
                    call: Call<String?>,
                    t: Throwable
                ) {
                    // On a network failure both the progress and the fetching label are cleared.
                    hideFullProgress()
                    binding.txtFetchingData.visibility = View.GONE
                }
            })
    }

    /**
     * Picks the video panel when answerType equals Video, ignoring case, and the audio panel for
     * anything else, including null. In each branch isFileExits decides between an answer state
     * and an empty state. The answer state shows the panel, the retake button and the thumbnail or
     * the loaded audio, while the empty state shows only the record button. The retake text is
     * chosen next, and updateLocalUrl stores the path isFileExits just found.
     */
    fun displayAnswerView() {
        binding.txtFetchingData.visibility = View.GONE
        if (mQuesationModel?.answerType.equals("Video", true)) {
            binding.layVideo.root.visibility = View.VISIBLE
            binding.layAudio.root.visibility = View.GONE
            binding.recordAudioVideoIcon.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_video_record_white
                )
            )
            binding.recordAudioVideoBtnText.text =
                resources.getString(R.string.txt_record_video)
            // Besides answering, isFileExits refreshes mCurrentAnsFilePath, which
            // setVideoThumbnail and updateLocalUrl below read.
            if (isFileExits()) {
                binding.layVideoAudioView.visibility = View.VISIBLE
                if (isReviewInterView) {
                    // With a positive limit the retake button is hidden once maxRetakesTaken
                    // equals maxRetakes, e.g. 3 of 3; with a limit of 0 it always stays visible.
                    if (mQuesationModel!!.maxRetakes!! > 0)
                        binding.retakeAudioVideoBtn.visibility =
                            if (mQuesationModel!!.maxRetakesTaken == mQuesationModel!!.maxRetakes) View.GONE else View.VISIBLE
                    else
                        binding.retakeAudioVideoBtn.visibility = View.VISIBLE

                    binding.retakeAudioVideoBtn.text =
                        resources.getString(R.string.txt_retake_video)
                    // Once an answer exists, the retake button takes the place of the record
                    // button.
                    binding.layoutRecordAudioVideoBtn.visibility = View.GONE
                }
                binding.qvCordinatorLay.setBackgroundColor(Color.parseColor("#E5E5E5"))
                setVideoThumbnail()
            } else {
                // With no answer file, the panel and retake button are hidden and only the record
                // button remains, in both modes.
                binding.layVideoAudioView.visibility = View.GONE
                binding.layVideo.layVideo.visibility = View.GONE
                binding.retakeAudioVideoBtn.visibility = View.GONE
                binding.layoutRecordAudioVideoBtn.visibility = View.VISIBLE
                binding.qvCordinatorLay.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            // With a positive limit and some retakes used, the text shows how many are left and
            // the total; e.g. maxRetakes 3 and taken 1 give 2 left with the plural string, while
            // taken 2 gives 1 left with the singular one. With none used, it shows maxRetakes
            // alone, using the plural string only above 1. With a limit of 0 or less, the else
            // branch always ends up at the singular string.
            if (mQuesationModel!!.maxRetakes!! > 0) {
                if (mQuesationModel!!.maxRetakesTaken > 0) {
                    if (mQuesationModel!!.maxRetakes!! - mQuesationModel!!.maxRetakesTaken > 1) {
                        binding.INTVideoTxt.text = String.format(
                            Locale.getDefault(),
                            resources.getString(R.string.interview_questions_left_retakes_out_of_txt),
                            if (mQuesationModel!!.maxRetakes != null) mQuesationModel!!.maxRetakes!! - mQuesationModel!!.maxRetakesTaken else null,
                            mQuesationModel!!.maxRetakes
                        )
                    } else {
                        binding.INTVideoTxt.text = String.format(
                            Locale.getDefault(),
                            resources.getString(R.string.interview_questions_left_retake_out_of_txt),
                            if (mQuesationModel!!.maxRetakes != null) mQuesationModel!!.maxRetakes!! - mQuesationModel!!.maxRetakesTaken else null,
                            mQuesationModel!!.maxRetakes
                        )
                    }
                } else {
                    if (mQuesationModel!!.maxRetakes!! > 1) {
                        binding.INTVideoTxt.text = String.format(
                            Locale.getDefault(),
                            resources.getString(R.string.record_video_with_retakes),
                            mQuesationModel!!.maxRetakes
                        )
                    } else {
                        binding.INTVideoTxt.text = String.format(
                            Locale.getDefault(),
                            resources.getString(R.string.record_video_with_retake),
                            mQuesationModel!!.maxRetakes
                        )
                    }
                }
            } else {
                if (mQuesationModel!!.maxRetakes!! > 1) {
                    binding.INTVideoTxt.text = String.format(
                            Locale.getDefault(),
                        resources.getString(R.string.record_video_with_retakes), mQuesationModel!!.maxRetakes
                    )
                } else {
                    binding.INTVideoTxt.text = String.format(
                            Locale.getDefault(),
                        resources.getString(R.string.record_video_with_retake), mQuesationModel!!.maxRetakes
                    )
                }
            }

            // Runs whether or not a file was found; with no file it stores an empty path and a
            // "00.00" duration.
            updateLocalUrl()
        } else {
            // Every answerType other than Video, including null, comes down this audio path.
            binding.layVideo.layVideo.visibility = View.GONE
            binding.layAudio.root.visibility = View.VISIBLE
            binding.recordAudioVideoIcon.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_record_white
                )
            )
            binding.recordAudioVideoBtnText.text =
                resources.getString(R.string.txt_record_audio)
            if (isFileExits()) {
                binding.layVideoAudioView.visibility = View.VISIBLE
                binding.layAudio.root.visibility = View.VISIBLE
                // The existing answer is handed to the presenter before the retake controls are
                // set, so the play button has a file to work with.
                presenter?.setAudioFile(mQuesationModel)
                if (isReviewInterView) {
                    if (mQuesationModel!!.maxRetakes!! > 0)
                        binding.retakeAudioVideoBtn.visibility =
                            if (mQuesationModel!!.maxRetakesTaken == mQuesationModel!!.maxRetakes) View.GONE else View.VISIBLE
                    else
                        binding.retakeAudioVideoBtn.visibility = View.VISIBLE
                    binding.layoutRecordAudioVideoBtn.visibility = View.GONE
                    binding.retakeAudioVideoBtn.text =
                        resources.getString(R.string.txt_retake_audio)
                }

                binding.qvCordinatorLay.setBackgroundColor(Color.parseColor("#EFF0F2"))
            } else {
                binding.layVideoAudioView.visibility = View.GONE
                binding.layAudio.root.visibility = View.GONE
                binding.retakeAudioVideoBtn.visibility = View.GONE
                binding.layoutRecordAudioVideoBtn.visibility = View.VISIBLE
                binding.qvCordinatorLay.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            // Same retake text rules as the video branch, using the audio strings in the cases
            // where no retakes have been used yet.
            if (mQuesationModel!!.maxRetakes!! > 0) {
                if (mQuesationModel!!.maxRetakesTaken > 0) {
                    if (mQuesationModel!!.maxRetakes!! - mQuesationModel!!.maxRetakesTaken > 1) {
                        binding.INTVideoTxt.text = String.format(
                            Locale.getDefault(),
                            resources.getString(R.string.interview_questions_left_retakes_out_of_txt),
                            if (mQuesationModel!!.maxRetakes != null) mQuesationModel!!.maxRetakes!! - mQuesationModel!!.maxRetakesTaken else null,
                            mQuesationModel!!.maxRetakes
                        )
                    } else {
                        binding.INTVideoTxt.text = String.format(
                            Locale.getDefault(),
                            resources.getString(R.string.interview_questions_left_retake_out_of_txt),
                            if (mQuesationModel!!.maxRetakes != null) mQuesationModel!!.maxRetakes!! - mQuesationModel!!.maxRetakesTaken else null,
                            mQuesationModel!!.maxRetakes
                        )
                    }
                } else {
                    if (mQuesationModel!!.maxRetakes!! > 1) {
                        binding.INTVideoTxt.text = String.format(
                            Locale.getDefault(),
                            resources.getString(R.string.record_audio_with_retakes),
                            mQuesationModel!!.maxRetakes
                        )
                    } else {
                        binding.INTVideoTxt.text = String.format(
                            Locale.getDefault(),
                            resources.getString(R.string.record_audio_with_retake),
                            mQuesationModel!!.maxRetakes
                        )
                    }
                }
            } else {
                if (mQuesationModel!!.maxRetakes!! > 1) {
                    binding.INTVideoTxt.text = String.format(
                            Locale.getDefault(),
                        resources.getString(R.string.record_audio_with_retakes), mQuesationModel!!.maxRetakes
                    )
                } else {
                    binding.INTVideoTxt.text = String.format(
                            Locale.getDefault(),
                        resources.getString(R.string.record_audio_with_retake), mQuesationModel!!.maxRetakes
                    )
                }
            }
            updateLocalUrl()
        }
    }

    /**
     * Writes the current path and its measured length into the model and saves it through the view
     * model; maxDurationinMin receives getFileTime's dotted text, e.g. "00.00" for no file.
     */
    private fun updateLocalUrl() {
        mQuesationModel?.questionUrlLocal = mCurrentAnsFilePath
        mQuesationModel?.maxDurationinMin = getFileTime(mCurrentAnsFilePath)
        questionViewModel?.updateQuestionLocalUrl(mQuesationModel)
    }

    /**
     * Presenter callback that shows the play icon while audio is paused; audioPlayerPlayed below
     * shows the pause icon.
     */
    override fun audioPlayerPaused() {
        binding.layAudio.layPlayPause.setImageResource(R.drawable.ic_play_blue_icon)
    }

    override fun audioPlayerPlayed() {
        binding.layAudio.layPlayPause.setImageResource(R.drawable.ic_pause_blue_icon)
    }

    /**
     * Starts a recording of the matching kind: audio for an Audio answerType and video for
     * anything else. When an answer file already exists, a confirm dialog of type 1 asks first. On
     * yes the presenter's deleteMediaFile runs before the recording starts; on no the dialog just
     * closes.
     */
    private fun openNextActivity() {
        if (mQuesationModel!!.answerType.equals("Audio", true)) {
            if (isFileExits()) {
                val dialogListener: ConfirmDialog.OnAddConfirmDialogListener =
                    object : ConfirmDialog.OnAddConfirmDialogListener {
                        override fun yesConfirmBtnPress(dialog: DialogFragment) {
                            dialog.dismiss()
                            presenter!!.deleteMediaFile(mQuesationModel)
                            startAudioRecording(mQuesationModel)
                        }

                        override fun noCancelBtnPress(dialog: DialogFragment) {
                            dialog.dismiss()
                        }
                    }
                val dialog = ConfirmDialog.newInstance(
                    dialogListener,
                    resources.getString(R.string.txt_previous_recording_deleted),
                    1
                )
                val transaction = supportFragmentManager.beginTransaction()
                transaction?.add(dialog, "InterviewActivity")
                transaction?.commitAllowingStateLoss()
            } else {
                startAudioRecording(mQuesationModel)
            }
        } else {
            if (isFileExits()) {
                val dialogListener: ConfirmDialog.OnAddConfirmDialogListener =
                    object : ConfirmDialog.OnAddConfirmDialogListener {
                        override fun yesConfirmBtnPress(dialog: DialogFragment) {
                            dialog.dismiss()
                            presenter!!.deleteMediaFile(mQuesationModel)
                            startVideoRecording()
                            dialog.dismiss()
                        }

                        override fun noCancelBtnPress(dialog: DialogFragment) {
                            dialog.dismiss()
                        }
                    }
                val dialog = ConfirmDialog.newInstance(
                    dialogListener,
                    resources.getString(R.string.txt_previous_recording_deleted),
                    1
                )
                val transaction = supportFragmentManager.beginTransaction()
                transaction?.add(dialog, "InterviewActivity")
                transaction?.commitAllowingStateLoss()
            } else {
                startVideoRecording()
            }
        }
    }

    /**
     * Enforces the retake limit before any recording. A nonzero limit that maxRetakesTaken has
     * reached blocks the recording with a toast; e.g. 3 of 3 leaves 0 and uses the singular
     * string. When exactly one attempt is left, e.g. 2 taken of 3, a final-answer dialog of type 2
     * must be confirmed first. Otherwise, and always with a limit of 0, openNextActivity runs
     * directly.
     */
    override fun proceedToNextActivity() {
        if ((mQuesationModel!!.maxRetakes != 0) &&
            (mQuesationModel!!.maxRetakesTaken >= mQuesationModel!!.maxRetakes!!)
        ) {
            if (mQuesationModel!!.maxRetakes!! - mQuesationModel!!.maxRetakesTaken > 1)
                showToast(
                    String.format(
                        Locale.getDefault(),
                        resources.getString(R.string.interview_questions_left_retakes_out_of_txt),
                        if (mQuesationModel!!.maxRetakes != null) mQuesationModel!!.maxRetakes!! - mQuesationModel!!.maxRetakesTaken else null,
                        mQuesationModel!!.maxRetakes
                    )
                )
            else showToast(
                String.format(
                    Locale.getDefault(),
                    resources.getString(R.string.interview_questions_left_retake_out_of_txt),
                    if (mQuesationModel!!.maxRetakes != null) mQuesationModel!!.maxRetakes!! - mQuesationModel!!.maxRetakesTaken else null,
                    mQuesationModel!!.maxRetakes
                )
            )

            return
        }

        // Because the limit check above returns early, reaching this point means at least one
        // attempt remains.
        if (mQuesationModel!!.maxRetakes!! > 0 && mQuesationModel!!.maxRetakesTaken == mQuesationModel!!.maxRetakes!! - 1) {
            val dialogListener: ConfirmDialog.OnAddConfirmDialogListener =
                object : ConfirmDialog.OnAddConfirmDialogListener {
                    override fun yesConfirmBtnPress(dialog: DialogFragment) {
                        dialog.dismiss()
                        openNextActivity()
                        dialog.dismiss()
                    }

                    override fun noCancelBtnPress(dialog: DialogFragment) {
                        dialog.dismiss()
                    }
                }
            val dialog = ConfirmDialog.newInstance(
                dialogListener,
                resources.getString(R.string.txt_record_final_answer), 2
            )
            val transaction = supportFragmentManager.beginTransaction()
            transaction?.add(dialog, "InterviewActivity")
            transaction?.commitAllowingStateLoss()
            return
        }
        openNextActivity()

    }

    /**
     * Checks whether the model's local path points to a file that exists and keeps
     * mCurrentAnsFilePath in step with the result: the absolute path when the file exists, empty
     * otherwise. It writes that absolute path back into the model, so a relative stored path
     * becomes absolute. It also creates fileManager if setData has not done so yet.
     */
    fun isFileExits(): Boolean {
        if (fileManager == null)
            fileManager = FileManager(mQuesationModel)

        if (!mQuesationModel?.questionUrlLocal.isNullOrEmpty()) {
            val videoFile = File(mQuesationModel!!.questionUrlLocal!!)
            return if (videoFile.exists()) {
                mCurrentAnsFilePath = videoFile.absolutePath
                mQuesationModel?.questionUrlLocal = mCurrentAnsFilePath
                true

            } else {
                mCurrentAnsFilePath = ""
                false
            }
        } else {
            mCurrentAnsFilePath = ""
        }
        return false
    }

    /**
     * Builds the video thumbnail on a background thread from mCurrentAnsFilePath, not from the
     * execute arguments, and sets it on the video image in onPostExecute on the main thread.
     * createVideoThumbnail returns null for a file it cannot read, and setting null clears the
     * image.
     */
    inner class VideoThumbnailTask :
        AsyncTask<String, String, Bitmap>() {

        override fun doInBackground(vararg strings: String): Bitmap? {
            //Your Created Thumbnail.
            return ThumbnailUtils.createVideoThumbnail(
                mCurrentAnsFilePath,
                MediaStore.Images.Thumbnails.MINI_KIND
            )
        }

        override fun onPostExecute(s: Bitmap?) {
            binding.layVideo.imgVideo.setImageBitmap(s) //For image Load
            super.onPostExecute(s)
        }
    }

    /**
     * Skipped when there is no answer path, so no thumbnail task starts without a file.
     */
    private fun setVideoThumbnail() {
        if (mCurrentAnsFilePath.isNotEmpty()) {
            VideoThumbnailTask().execute()
        }
    }

    /**
     * Requests the microphone, plus write storage below Android 13, and opens
     * AudioRecorderActivity only when all of them are granted. A permanent denial shows the
     * settings message dialog built with AudioPermissionDialogListener; a denial that is not
     * permanent just ends the flow.
     */
    private fun startAudioRecording(questionModel: ListQuestion?) {
        val permissions: ArrayList<String?> =
            ArrayList()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        } else {
            permissions.add(Manifest.permission.RECORD_AUDIO)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        Dexter.withActivity(this)
            .withPermissions(
                permissions
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        startAudio(questionModel)
                    }
                    if (report.isAnyPermissionPermanentlyDenied) {
                        val dialogListener: ShowMessageDialog.OnAddConfirmDialogListener =
                            AudioPermissionDialogListener(
                                this@InterviewActivity
                            )
                        val dialog = ShowMessageDialog.newInstance(
                            dialogListener,
                            resources.getString(R.string.permission_setting_open_text), 0
                        )
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction?.add(dialog, "PermissionDialog")
                        transaction?.commitAllowingStateLoss()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * The recorder receives the model in the QuestionModel extra; its result comes back under
     * CAPTURE_AUDIO_ACTIVITY_REQUEST_CODE with the saved path in AudioSavedPath.
     */
    private fun startAudio(questionModel: ListQuestion?) {
        val i = Intent(this, AudioRecorderActivity::class.java)
        i.putExtra("QuestionModel", questionModel)
        startActivityForResult(i, CAPTURE_AUDIO_ACTIVITY_REQUEST_CODE)
    }

    /**
     * Same permission pattern as startAudioRecording with the camera added; startVideo runs only
     * when every permission is granted, and a permanent denial shows the dialog built with
     * VideoPermissionDialogListener.
     */
    fun startVideoRecording() {
        val permissions: ArrayList<String?> =
            ArrayList()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.RECORD_AUDIO)
        } else {
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.RECORD_AUDIO)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        Dexter.withActivity(this)
            .withPermissions(
                permissions
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        startVideo()
                    }
                    if (report.isAnyPermissionPermanentlyDenied) {
                        val dialogListener: ShowMessageDialog.OnAddConfirmDialogListener =
                            VideoPermissionDialogListener(
                                this@InterviewActivity
                            )
                        val dialog = ShowMessageDialog.newInstance(
                            dialogListener,
                            resources.getString(R.string.permission_setting_open_text), 0
                        )
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction?.add(dialog, "PermissionDialog")
                        transaction?.commitAllowingStateLoss()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * Makes sure FileManager's question directory exists, creating missing parents with mkdirs,
     * then launches MaterialCamera to save into it. If the directory cannot be created, a toast is
     * shown and no recording starts.
     */
    private fun startVideo() {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)

        val quetionDir = fileManager!!.getQuetionDir
        val dir = File(quetionDir)
        var success = true
        if (!dir.exists()) {
            success = dir.mkdirs()
        }
        if (!success) {
            Toast.makeText(this, "Failed to create directory.", Toast.LENGTH_LONG).show()
            return
        } else {

            // Camera setup: front camera by default, QVGA profile at 30 frames per second,
            // automatic submit and no in-camera retry, with recordings saved into the question
            // directory.
            val materialCamera = MaterialCamera(this)
                .allowRetry(false)
                .autoSubmit(true)
                .saveDir(dir)
                .primaryColorRes(R.color.colorPrimary)
                .showPortraitWarning(false)
                .defaultToFrontFacing(true)
                .retryExits(false)
                .restartTimerOnRetry(false)
                .continueTimerInPlayback(false)
                .videoFrameRate(30)
                .qualityProfile(CamcorderProfile.QUALITY_QVGA)
                .videoPreferredAspect(16f / 9f)
                .videoPreferredAspect(4f / 3f).iconPlay(R.drawable.ic_play_white_icon)
                .iconPause(R.drawable.ic_pause_white_icon)


            // isLastAnswerRetakeLeft is true when exactly one attempt remains, e.g. 2 taken of 3.
            // countdownMillis turns questionTime from seconds into milliseconds, e.g. 90 gives
            // 90000.
            materialCamera.isLastAnswerRetakeLeft(
                mQuesationModel!!.maxRetakesTaken ==
                        mQuesationModel!!.maxRetakes!! - 1
            )
                .countdownMillis(mQuesationModel!!.questionTime!! * 1000)
                .start(CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE)
        }
    }

    private fun calculateSecFromMinute(maxVideoDuration: Float): Long {
        val getMaxDurationInSec: Long
        var seconds: Long
        if (maxVideoDuration > 0) {
            getMaxDurationInSec = (maxVideoDuration.toInt() * 60).toLong()
            var partToSec: String? =
                maxVideoDuration.toString().substring(
                    maxVideoDuration.toString().indexOf(".") + 1, maxVideoDuration.toString().length
                )
            if (partToSec!!.toInt() > 59)
                partToSec = "59"
            seconds = 0
            if (partToSec.toInt() > seconds)
                seconds = partToSec.toInt().toLong()
            seconds += getMaxDurationInSec
        } else {
            seconds = 0
        }
        return seconds
    }

    /**
     * Handles three request codes. A video result moves the captured file to FileManager's
     * question file path, while an audio result arrives as a path in an extra. After a new answer
     * is stored, the retake count rises by one, the model is saved and setData reruns a second
     * later to redraw the panel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> {
                    binding.layVideo.layVideo.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(data!!.dataString)) {
                        val recordedVideoPath: String? = data!!.dataString?.substring(7)
                        val currentFile = File(recordedVideoPath)
                        val destinationFile = File(fileManager?.getQuetionFilePath)
                        // move the recorded file to the question's answer path

                        if (currentFile.renameTo(destinationFile)) {
                            if (destinationFile.exists()) {
                                mCurrentAnsFilePath = destinationFile.absolutePath
                                if (!TextUtils.isEmpty(mCurrentAnsFilePath)) {
                                    //update vedio path
                                    showAlertDialogMessage()
                                    mQuesationModel?.questionUrlLocal = mCurrentAnsFilePath
                                    mQuesationModel?.maxRetakesTaken =
                                        mQuesationModel!!.maxRetakesTaken + 1
                                    mQuesationModel?.maxDurationinMin =
                                        getFileTime(mCurrentAnsFilePath)
                                    questionViewModel?.updateQuestionLocalUrl(mQuesationModel)
                                    // Handler() here uses the main looper, since onActivityResult
                                    // runs on the main thread; the refresh runs one second later.
                                    Handler().postDelayed({
                                        this@InterviewActivity.runOnUiThread {
                                            setData(mInterviewQuestionId)
                                        }
                                    }, 1000)
                                }
                            }
                        }
                    }
                }
                // A cancel that carries ISFROMDELETED still counts as a used retake and stores
                // whatever mCurrentAnsFilePath holds. With or without that flag, setData reruns
                // after one second.
                RESULT_CANCELED -> {
                    if (data != null) {
                        val isFromDelete = data.getBooleanExtra("ISFROMDELETED", false)
                        if (isFromDelete) {
                            mQuesationModel?.questionUrlLocal = mCurrentAnsFilePath
                            mQuesationModel?.maxRetakesTaken =
                                mQuesationModel!!.maxRetakesTaken + 1
                            mQuesationModel?.maxDurationinMin =
                                getFileTime(mCurrentAnsFilePath)
                            questionViewModel?.updateQuestionLocalUrl(mQuesationModel)
                        }
                    }
                    Handler().postDelayed({
                        this@InterviewActivity.runOnUiThread {
                            setData(
                                mInterviewQuestionId
                            )
                        }
                    }, 1000)
                }
            }
        }

        if (requestCode == CAPTURE_AUDIO_ACTIVITY_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> {
                    // The recorder returns its file path in AudioSavedPath, so unlike video no
                    // file move happens here.
                    binding.layAudio.root.visibility = View.VISIBLE
                    mCurrentAnsFilePath = data?.getStringExtra("AudioSavedPath").toString()
                    if (!TextUtils.isEmpty(mCurrentAnsFilePath)) {
                        mQuesationModel?.questionUrlLocal = mCurrentAnsFilePath
                        mQuesationModel?.maxRetakesTaken =
                            mQuesationModel!!.maxRetakesTaken + 1
                        mQuesationModel?.maxDurationinMin = getFileTime(mCurrentAnsFilePath)
                        questionViewModel?.updateQuestionLocalUrl(mQuesationModel)
                        Handler().postDelayed({
                            this@InterviewActivity.runOnUiThread {
                                setData(
                                    mInterviewQuestionId
                                )
                            }
                        }, 1000)
                    }
                }
                // Same retake accounting as the video cancel case, except that the path is
                // replaced first.
                RESULT_CANCELED -> {
                    if (data != null) {
                        val isFromDelete = data.getBooleanExtra("ISFROMDELETED", false)
                        if (isFromDelete) {
                            // The recorder returns no path on cancel, so an empty path replaces
                            // mCurrentAnsFilePath before it is stored.
                            mCurrentAnsFilePath = data.getStringExtra("AudioSavedPath").orEmpty()
                            mQuesationModel?.questionUrlLocal = mCurrentAnsFilePath
                            mQuesationModel?.maxRetakesTaken =
                                mQuesationModel!!.maxRetakesTaken + 1
                            mQuesationModel?.maxDurationinMin =
                                getFileTime(mCurrentAnsFilePath)
                            questionViewModel?.updateQuestionLocalUrl(mQuesationModel)
                        }
                    }
                    Handler().postDelayed({
                        this@InterviewActivity.runOnUiThread {
                            setData(
                                mInterviewQuestionId
                            )
                        }
                    }, 1000)
                }
            }
        }
        // Returning from playback refreshes at once, without the one-second delay used after
        // recording.
        if (requestCode == PLAY_VIDEO) {
            setData(mInterviewQuestionId)
        }
    }

    /**
     * Adds a message dialog with the saved-answer text and icon. It is called from
     * onActivityResult, where the activity may have already saved its state, which is why
     * commitAllowingStateLoss is used rather than commit.
     */
    private fun showAlertDialogMessage() {
        val confirmDialog: ShowMessageDialog.OnAddConfirmDialogListener =
            AlertDialogMessageListener()
        val dialog = ShowMessageDialog.newInstance(
            confirmDialog,
            resources.getString(R.string.txt_answer_saved), R.drawable.ic_ats_video_saved
        )
        val transaction = supportFragmentManager.beginTransaction()
        transaction?.add(dialog, "InterviewActivity")
        transaction?.commitAllowingStateLoss()
    }

    /**
     * Opens this app's details screen in system settings, where permissions can be granted;
     * request code 101 has no branch in onActivityResult.
     */
    fun openSettings() {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", applicationContext?.packageName, null)
        startActivityForResult(intent, 101)
    }

    /**
     * Stops audio playback for Audio answers only when a question was loaded, then calls
     * presenter.onDestroy before the superclass tears the activity down.
     */
    override fun onDestroy() {
        if (mQuesationModel != null) {
            if (mQuesationModel!!.answerType.equals(
                    "Audio",
                    true
                )
            ) presenter?.stopAudioPlay()
        }
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * The toolbar's up arrow closes this screen instead of navigating to a parent activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
