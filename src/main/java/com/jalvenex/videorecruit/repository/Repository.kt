/*
 * Serves vacancy data from a Retrofit endpoint, which returns an Observable of the raw string
 * response, and from VacancyDao. Writes are launched as independent GlobalScope coroutines on the
 * IO dispatcher and return at once. getAllVacancy hands back the DAO's LiveData for observers to
 * watch.
 */
package com.jalvenex.videorecruit.repository

import androidx.lifecycle.LiveData
import com.jalvenex.videorecruit.api.RetrofitApi
import com.jalvenex.videorecruit.jsonrequest.reqest_model.RequestGetVacancy
import com.jalvenex.videorecruit.local.VacancyDao
import com.jalvenex.videorecruit.model.Vacancy
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Response
import javax.inject.Inject

class Repository @Inject constructor(val vacancyDao: VacancyDao) {

    fun getVacancy(requestGetVacancy: RequestGetVacancy) : Observable<Response<String>> {
        // The request is serialized to JSON for getClient and is also passed to the endpoint
        // method.
        val data = RetrofitApi.getGson().toJson(requestGetVacancy)
        return RetrofitApi.getClient(data).apiGetVacancy(requestGetVacancy)
    }

    fun insertVacancy(vacancy: List<Vacancy>?){
        GlobalScope.launch(Dispatchers.IO){
            vacancyDao.insertVacancy(*vacancy!!.toTypedArray())
        }
    }

    fun deleteVacancy(vacancyId: String?){
        GlobalScope.launch(Dispatchers.IO){
            vacancyDao.deleteVacancy(vacancyId)
        }
    }

    /**
     * Each call launches separately on the IO pool, so deleteAll followed by insertVacancy is not
     * guaranteed to run in that order.
     */
    fun deleteAll(){
        GlobalScope.launch(Dispatchers.IO){
            vacancyDao.deleteAll()
        }
    }

    fun getAllVacancy(): LiveData<List<Vacancy>>{
        // The DAO's LiveData is returned directly, with no coroutine.
        return vacancyDao.getAllVacancy()
    }
}
