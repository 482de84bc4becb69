/*
 * Fetches the user's vacancy list from the server and keeps a local copy through the repository,
 * reporting each outcome to a BasicAPICallBackListener. getVacancy runs the repository request on
 * an IO thread and handles the reply on the main thread. A successful reply updates
 * SessionManager, the login region and isForceUpdate, then replaces the stored vacancies. Failed
 * or empty replies may mark the current InstanceLogic instance as failed and call getVacancy again
 * on the next instance. All subscriptions share one CompositeDisposable, which onCleared empties.
 */
package com.jalvenex.videorecruit.viewmodel

import android.os.Handler
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.api.HMACClient
import com.jalvenex.videorecruit.application.VideoRecruitApplication
import com.jalvenex.videorecruit.jsonrequest.NetworkManager
import com.jalvenex.videorecruit.jsonrequest.reqest_model.RequestGetVacancy
import com.jalvenex.videorecruit.model.Vacancy
import com.jalvenex.videorecruit.model.VacancyResponse
import com.jalvenex.videorecruit.preferences.SessionManager
import com.jalvenex.videorecruit.repository.Repository
import com.jalvenex.videorecruit.repository.lazyDeferred
import com.jalvenex.videorecruit.utils.BasicAPICallBackListener
import com.jalvenex.videorecruit.utils.InstanceLogic

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Deferred

class VacancyViewModel @Inject constructor(private val repository: Repository) : ViewModel() {

    var vacancyList: LiveData<List<Vacancy>> = MutableLiveData()
    /**
     * Holds the repository DAO's LiveData of all stored vacancies, created through lazyDeferred on
     * first access.
     */
    val getVacancyList: Deferred<LiveData<List<Vacancy>>> by lazyDeferred {
        repository.vacancyDao.getAllVacancy()!!
    }

    /**
     * Starts false and is set only from the server's isForceUpgrade value after a successful
     * reply.
     */
    var isForceUpdate: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Collects every request subscription, including those from retries, so onCleared can dispose
     * them together.
     */
    private val disposables = CompositeDisposable()


    fun getVacancy(requestGetVacancy: RequestGetVacancy, listener: BasicAPICallBackListener, isRedeemCall: Boolean) {

        // Without a network connection no request is made, and the listener gets the network error
        // alert with status 0.
        if (NetworkManager.isEnabled(VideoRecruitApplication.context)) {

            // The flag is written onto the request object itself, so a recursive retry that reuses
            // the same request keeps it.
            requestGetVacancy.isRedeemCall = isRedeemCall

            // The reply is observed on the main thread because it sets LiveData.value, which must
            // be called there, and because it posts a Handler on the current looper.
            disposables.add(repository.getVacancy(requestGetVacancy).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->

                        if (HMACClient.parseResponse(response, response.body())) {
                            // TextUtils.isEmpty treats both a null body and an empty body as
                            // empty, so either one leads to the instance-failover branch below.
                            if (!TextUtils.isEmpty(response.body())) {

                                val responseData: VacancyResponse = Gson().fromJson(response.body(), VacancyResponse::class.java)
                                // Error replies fall into two groups: a redeem call reports the
                                // server message, and any other call clears the cached vacancies
                                // and reports an expired session.
                                if (responseData.isError) {

                                    if (isRedeemCall || !responseData.isError) {

                                        InstanceLogic.setFailInstance(VideoRecruitApplication.isLoginFrom)
                                        // Failover happens only when another instance exists and
                                        // the status is exactly 5. The whole request is repeated
                                        // and adds a new subscription, and the return skips the
                                        // alert.
                                        if (InstanceLogic.isNextInstanceAvailable && responseData.status != null && responseData.status == 5) {
                                            InstanceLogic.setNextInstance()
                                            getVacancy(requestGetVacancy, listener, isRedeemCall)
                                            return@subscribe
                                        }

                                        listener.onAlert(responseData.message, responseData.status)

                                    } else {

                                        deleteAllVacancy()
                                        listener.onAlert(String.format(Locale.getDefault(), VideoRecruitApplication.context.resources.getString(R.string.session_expired_alert)), responseData.status)
                                    }

                                } else if (responseData.status != null && responseData.status == 0) {

                                    // With status 0 and a null result, the server message is
                                    // shown as an alert.
                                    if (responseData.result != null) {

                                        // The current login region is saved first; the when below
                                        // may then replace it based on localeId.
                                        SessionManager.setIsLoginFrom(VideoRecruitApplication.isLoginFrom)
                                        SessionManager.setUserName(responseData.result!!.firstName)
                                        SessionManager.setVideoRecruitToken(responseData.result!!.videoRecruitToken)
                                        SessionManager.setInfo_ForceUpdate(responseData.result!!.info_ForceUpdate)
                                        SessionManager.setMinVer(responseData.result!!.minVersion_Android!!)
                                        isForceUpdate.value = responseData.result!!.isForceUpgrade

                                        // localeId 0 and 1 set different regions and clear both
                                        // SessionManager flags. localeId 2 and 3 store the same
                                        // region string but differ in which flag they set to true.
                                        // Any other value keeps the current region and clears both
                                        // flags.
                                        when (responseData.result!!.localeId) {

                                            0 -> {
                                                SessionManager.setIsLoginFrom("India")
                                                VideoRecruitApplication.isLoginFrom = "India"
                                                SessionManager.onSetIsAusUserLogin(false)
                                                SessionManager.onSetIsNewZelandUserLogin(false)
                                            }

                                            1 -> {
                                                SessionManager.setIsLoginFrom("UK")
                                                VideoRecruitApplication.isLoginFrom = "UK"
                                                SessionManager.onSetIsAusUserLogin(false)
                                                SessionManager.onSetIsNewZelandUserLogin(false)
                                            }

                                            2 -> {
                                                SessionManager.setIsLoginFrom("Austrian")
                                                VideoRecruitApplication.isLoginFrom = "Austrian"
                                                SessionManager.onSetIsAusUserLogin(true)
                                                SessionManager.onSetIsNewZelandUserLogin(false)
                                            }

                                            3 -> {
                                                SessionManager.setIsLoginFrom("Austrian")
                                                VideoRecruitApplication.isLoginFrom = "Austrian"
                                                SessionManager.onSetIsAusUserLogin(false)
                                                SessionManager.onSetIsNewZelandUserLogin(true)
                                            }

                                            else -> {
                                                SessionManager.onSetIsAusUserLogin(false)
                                                SessionManager.onSetIsNewZelandUserLogin(false)
                                            }
                                        }

                                        // The old vacancies are deleted at once. The new list is
                                        // inserted and onSuccess is called one second later, so
                                        // the success callback follows the insertion call.
                                        deleteAllVacancy()

                                        val handler = Handler()
                                        handler.postDelayed({
                                            insertVacancy(responseData.result!!.vacancyList)
                                            listener.onSuccess("")
                                        }, 1000)
                                    } else {
                                        listener.onAlert(responseData.message, responseData.status)
                                    }

                                } else {
                                    // A reply that is not an error but whose status is not 0, or
                                    // is null, is shown as an alert.
                                    listener.onAlert(responseData.message, responseData.status)
                                }

                            } else {

                                // For an empty body, the request moves on to the next instance if
                                // one exists. Otherwise a server error alert with status 0 is
                                // shown.
                                InstanceLogic.setFailInstance(VideoRecruitApplication.isLoginFrom)
                                if (InstanceLogic.isNextInstanceAvailable) {
                                    InstanceLogic.setNextInstance()
                                    getVacancy(requestGetVacancy, listener, isRedeemCall)

                                } else {
                                    listener.onAlert(VideoRecruitApplication.context.resources.getString(R.string.alert_server_error), 0)
                                }
                            }
                        }
                    }) { dataError ->
                        listener.onFailure(dataError)
                    })

        } else {
            listener.onAlert(String.format(Locale.getDefault(), VideoRecruitApplication.context.resources.getString(R.string.network_error_msg_txt)), 0)
        }
    }

    /**
     * The list may be null and is passed to the repository as it is.
     */
    fun insertVacancy(vacancy: List<Vacancy>?) {
        repository.insertVacancy(vacancy)
    }

    fun deleteVacancy(vacancyID: String?) {
        repository.deleteVacancy(vacancyID)
    }

    fun deleteAllVacancy() {
        repository.deleteAll()
    }

    /**
     * clear() disposes every pending request, including retries, so no listener callback arrives
     * after the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
