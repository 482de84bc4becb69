/*
 * Serves interview questions to the screens, passing local lookups and updates straight to the
 * repository and fetching the question list from the server. The fetch runs on the io scheduler
 * and hands its result to the main thread. It tags each question with the request's vacancy and
 * applicant ids, stores the list, and then reports back through the BasicAPICallBackListener. Its
 * subscription is kept in a composite disposable that is cleared with the ViewModel.
 */
package com.jalvenex.videorecruit.viewmodel

import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.api.HMACClient
import com.jalvenex.videorecruit.application.VideoRecruitApplication
import com.jalvenex.videorecruit.jsonrequest.NetworkManager
import com.jalvenex.videorecruit.jsonrequest.reqest_model.QuestionRequestModel
import com.jalvenex.videorecruit.model.GetQuestionResponseModel
import com.jalvenex.videorecruit.model.ListQuestion
import com.jalvenex.videorecruit.repository.QuestionRespository
import com.jalvenex.videorecruit.utils.BasicAPICallBackListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject

class QuestionViewModel @Inject constructor(
    val repository: QuestionRespository
) : ViewModel() {

    /**
     * Holds the fetch subscription so that onCleared can drop it.
     */
    private val disposables = CompositeDisposable()

    fun getQuestionsListDao(idApplicant: Int, vacancy_id: Int) = repository.getAllQuestions(idApplicant,vacancy_id)

    fun getAllQuestionSubmittedCount(applicationId:Int,vacancy_id:Int) = repository.getAllQuestionSubmittedCount(applicationId,vacancy_id)

    fun getAllAnsweredQuestionCount(applicationId:Int,vacancy_id:Int) = repository.getAllAnsweredQuestionCount(applicationId,vacancy_id)

    fun getQuestionById(interviewQuestionId:Int)=  repository.getQuestionById(interviewQuestionId)

    /**
     * A null question is ignored; a non-null one goes to repository.updateQuestion.
     */
    fun updateQuestionLocalUrl(listQuestion: ListQuestion?) {
        listQuestion?.let {
            repository.updateQuestion(listQuestion)
        }

    }

    //Get Question List API Call
    fun getQusetionList(questionRequestModel: QuestionRequestModel, listener: BasicAPICallBackListener) {
        // Checks connectivity first, so no request is made while offline.
        if (NetworkManager.isEnabled(VideoRecruitApplication.context)) {
            disposables.add(repository.getQuestionList(questionRequestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (HMACClient.parseResponse(response, response.body())) {
                        if (!TextUtils.isEmpty(response.body())) {
                            val listQuestionModel = Gson().fromJson(response.body(), GetQuestionResponseModel::class.java)
                            // A set error flag sends the server's message and status to onAlert,
                            // and nothing is stored.
                            if (listQuestionModel.isError!!) {
                                listener.onAlert(listQuestionModel.message, listQuestionModel.status)
                            } else {
                                // Only status 0 counts as success; a null or any other status goes
                                // to onAlert with the server message.
                                if (listQuestionModel.status != null && listQuestionModel.status == 0) {
                                    for ( questionResult in listQuestionModel.result!!.listQuestions!!){
                                        // The ids come from the request because the repository's
                                        // local queries take applicant and vacancy ids as
                                        // parameters.
                                        questionResult?.vacancyId = questionRequestModel.vacancyId
                                        questionResult?.applicantId = questionRequestModel.applicantId
                                        // A missing or zero retake limit still allows one retake
                                        if (questionResult != null && (questionResult.maxRetakes == null || questionResult.maxRetakes == 0)) {
                                            questionResult.maxRetakes = 1
                                        }

                                    }
                                    // The insert runs after the loop, so the stored rows already
                                    // carry the ids and the adjusted retake limits.
                                    repository.insertQuestion(listQuestionModel.result!!.listQuestions!!)
                                    // The Handler is built on the main thread, which observeOn
                                    // chose, so onSuccess fires there one second after the insert.
                                    Handler().postDelayed({
                                        listener.onSuccess("")
                                    }, 1000)
                                } else {
                                    listener.onAlert(listQuestionModel.message, listQuestionModel.status)
                                }
                            }
                        } else {
                            // An empty body gets the generic try-again message with status 0.
                            listener.onAlert(String.format(Locale.getDefault(), VideoRecruitApplication.context.resources.getString(R.string.please_try_again_error_txt)),0)
                        }
                    } })
                { error ->
                    listener.onFailure(error)
                })
        } else {
            // The offline case reports the network error message with status 0.
            listener.onAlert(String.format(Locale.getDefault(), VideoRecruitApplication.context.resources.getString(R.string.network_error_msg_txt)),0)
        }
    }

    fun updateQuestionUrl(listQuestion: ListQuestion) {
        // Updates by interviewQuestionId, passing the url and storage type; questionUrl must be
        // non-null or this throws.
        repository.updateQuestionUrl(listQuestion.questionUrl!!,listQuestion.interviewQuestionId,listQuestion.storageType)
    }

    override fun onCleared() {
        // Clearing disposes any pending fetch, so its callbacks do not run after the ViewModel is
        // gone.
        disposables.clear()
    }


}
