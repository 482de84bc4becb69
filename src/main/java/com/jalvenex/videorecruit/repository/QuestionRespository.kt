/*
 * Fetches question data from two sources: a Retrofit endpoint, which returns an Observable of the
 * raw string response, and QuestionsDao for local storage. Inserts and updates are fire-and-forget
 * coroutines on the IO dispatcher, so callers get no completion signal and separate calls have no
 * guaranteed order. Reads run in an AsyncTask and block the caller with get() until the DAO
 * returns.
 */
package com.jalvenex.videorecruit.repository

import android.os.AsyncTask
import com.jalvenex.videorecruit.api.RetrofitApi
import com.jalvenex.videorecruit.jsonrequest.reqest_model.QuestionRequestModel
import com.jalvenex.videorecruit.local.QuestionsDao
import com.jalvenex.videorecruit.model.ListQuestion
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Response
import javax.inject.Inject

class QuestionRespository @Inject constructor(val questionsDao:QuestionsDao) {

    fun getQuestionList(questionRequestModel: QuestionRequestModel) : Observable<Response<String>> {
        // The request is serialized to JSON for getClient and also passed as the endpoint
        // argument.
        val data = RetrofitApi.getGson().toJson(questionRequestModel)
        return RetrofitApi.getClient(data).apiGetQuestionList(questionRequestModel)
    }

    fun insertQuestion(questionList: List<ListQuestion>){
        GlobalScope.launch(Dispatchers.IO){
            // Null entries are dropped before the list is spread into the DAO's vararg insert.
            questionsDao.insertQuestions(*questionList.filterNotNull().toTypedArray())
        }
    }

    fun updateQuestion(question: ListQuestion){
        GlobalScope.launch(Dispatchers.IO){
            questionsDao.updateQuestion(question)
        }
    }

    fun getAllQuestionSubmittedCount(applicantId: Int, vacancyId: Int):Int?{
        // execute().get() waits for doInBackground, so this returns the DAO count synchronously;
        // get() wraps any background exception in an ExecutionException.
        return object : AsyncTask<Void, Void, Int>() {
            override fun doInBackground(vararg params: Void?): Int? {
                return questionsDao.getAllQuestionSubmittedCount(applicantId,vacancyId)
            }
        }.execute().get()
    }

    fun getAllAnsweredQuestionCount(applicantId: Int, vacancyId: Int):Int?{
        return object : AsyncTask<Void, Void, Int>() {
            override fun doInBackground(vararg params: Void?): Int? {
                return questionsDao.getAllAnsweredQuestionCount(applicantId,vacancyId)
            }
        }.execute().get()
    }


    fun getQuestionById(interviewQuestionId: Int):ListQuestion?{
        return object : AsyncTask<Void, Void, ListQuestion>() {
            override fun doInBackground(vararg params: Void?): ListQuestion {
                return questionsDao.getQuestionById(interviewQuestionId)
            }
        }.execute().get()
    }

    fun getAllQuestions(applicantId: Int, vacancyId: Int):ArrayList<ListQuestion>?{
        return object : AsyncTask<Void, Void, ArrayList<ListQuestion>>() {
            override fun doInBackground(vararg params: Void?): ArrayList<ListQuestion> {
                // The DAO result is cast to ArrayList, which throws ClassCastException if the DAO
                // returns another List implementation.
                return questionsDao.getAllQuestionList(applicantId,vacancyId) as ArrayList<ListQuestion>
            }
        }.execute().get()
    }

    fun updateQuestionUrl(questionUrl:String,interviewQuestionId:Int?,storageType:Int){
        // Unlike the other writes, this runs on the caller's thread, with no coroutine or
        // AsyncTask.
        questionsDao.updateQuestionUrl(questionUrl,interviewQuestionId,storageType)
    }
}
