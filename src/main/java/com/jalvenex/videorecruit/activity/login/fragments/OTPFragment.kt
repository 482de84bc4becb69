/*
 * Collects a one-time code for the email held in LoginActivity and exchanges it, together with the
 * device ANDROID_ID, for a vacancy list through VacancyViewModel. init shows the email and wires
 * back and other-email navigation. It also installs an OTP listener: when the view reports
 * completion, the code is stored in otpReceived and the continue button is clicked
 * programmatically. The continue handler disables itself, checks the length, shows full-screen
 * progress and calls getVacancy. Success hands off to navigateToHome, while failure or alert shows
 * a dialog whose dismissal hides progress and re-enables the button.
 */
package com.jalvenex.videorecruit.activity.login.fragments

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.activity.base.SingleActionListener
import com.jalvenex.videorecruit.activity.login.LoginActivity
import com.jalvenex.videorecruit.databinding.LoginOtpBinding
import com.jalvenex.videorecruit.jsonrequest.reqest_model.RequestGetVacancy
import com.jalvenex.videorecruit.preferences.SessionManager
import com.jalvenex.videorecruit.utils.BasicAPICallBackListener
import com.jalvenex.videorecruit.utils.FirebaseUtils
import com.jalvenex.videorecruit.utils.InstanceLogic
import com.jalvenex.videorecruit.utils.KeyboardUtils
import com.jalvenex.videorecruit.utils.custom_ui.otp.OTPListener
import com.jalvenex.videorecruit.utils.custom_ui.otp.OtpTextView
import com.jalvenex.videorecruit.viewmodel.VacancyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OTPFragment : Hilt_OTPFragment() {
    private var _binding: LoginOtpBinding? = null
    /**
     * Public, but valid only between onCreateView and onDestroyView.
     */
    val binding get() = _binding!!
    /**
     * Set only by onOTPComplete; it stays empty until the view reports a full code, and the
     * continue check relies on that.
     */
    var otpReceived = ""
    private var viewModel: VacancyViewModel? = null
    private var isEditError = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LoginOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun init(view: View) {
        FirebaseUtils.setCurrentScreen(
            requireActivity(),
            "OTPFragment",
            this.javaClass.simpleName
        )

        viewModel = ViewModelProvider(this)[VacancyViewModel::class.java]
        binding.tvEmail.text = LoginActivity.email
        binding.ivBack.setOnClickListener {
            clearFocus()
            activity?.onBackPressed()
        }

        // The host must be LoginActivity or this cast throws; when isFromDash is set, the option
        // to switch emails is hidden.
        if ((activity as LoginActivity).isFromDash)
            binding.tvOtherEmail.visibility = View.GONE
        else binding.tvOtherEmail.visibility = View.VISIBLE
        binding.tvOtherEmail.setOnClickListener {
            (activity as LoginActivity).navigateToOtherEmail()
        }

        binding.btContinue.setOnClickListener {
            // Disabled first so repeated taps or the programmatic performClick cannot start a
            // second request; the short-code path and the failure and alert dialogs turn it back
            // on.
            binding.btContinue?.isClickable = false
            // A 7-character code is rejected here and an 8-character one passes; an empty code
            // also fails the length test.
            if (otpReceived.isEmpty() || otpReceived.length < 8) {
                binding.btContinue?.isClickable = true
                setErrorEmpty().also { clearFocus() }
            } else {

                if (LoginActivity.email.isNotEmpty()) {
                    mListener?.showFullProgress()
                    if (SessionManager.getEmailId().isNullOrEmpty())
                        InstanceLogic.resetInstance()
                    // The request carries the action name, the email, the entered code and the
                    // device ANDROID_ID, in that order.
                    val requestGetVacancy = RequestGetVacancy(
                        "GetVacancyList",
                        LoginActivity.email,
                        otpReceived,
                        Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
                        )

                    viewModel?.getVacancy(requestGetVacancy, object: BasicAPICallBackListener {
                        override fun onSuccess(msg: String?) {
                            (activity as LoginActivity).navigateToHome(LoginActivity.email,
                            otpReceived
                            )
                        }
                        override fun onFailure(t: Throwable?) {
                            mListener?.onFailure(t, object: SingleActionListener {
                                override fun onClick() {
                                    mListener?.hideFullProgress()
                                    binding.btContinue?.isClickable = true
                                }
                            })
                        }

                        override fun onAlert(msg: String?, errorCode: Int?){
                            // The OTP view is emptied before the alert so the user must type the
                            // code again; onFailure leaves the entered code in place.
                            clear()
                            mListener?.onAlert(msg, object: SingleActionListener {
                                override fun onClick() {

                                    mListener?.hideFullProgress()
                                    binding.btContinue?.isClickable = true
                                }
                            })
                        }
                    }, true)



                }
            }
        }

        clearFocus()
		binding.otpView?.apply {
			setOtpListener(object : OTPListener {
				override fun onInteractionListener() {
					// Any edit hides the incorrect-pin message, and setErrorEmpty(false) also
					// returns the OTP view to its default state.
					if (binding.tvPinInCorrect.visibility == View.VISIBLE) binding.tvPinInCorrect.visibility = View.GONE
					setErrorEmpty(false)
				}

                override fun onInteractionListener(lengthDone: Int) {
                   // Below 8 characters, btContinue2 replaces btContinue; onOTPComplete swaps them
                   // back.
                   if(lengthDone<8){
                       binding.btContinue.visibility = View.GONE
                       binding.btContinue2.visibility = View.VISIBLE
                   }
                }

                override fun onOTPComplete(otp: String) {
					otpReceived = otp
					KeyboardUtils.hideKeyboard(requireActivity())
                    // performClick runs the continue handler at once with otpReceived already set,
                    // so the request starts without a tap; the buttons are swapped back only after
                    // it returns.
                    binding.btContinue.performClick()
                    binding.btContinue.visibility = View.VISIBLE
                    binding.btContinue2.visibility = View.GONE
				}
			})
		}

        KeyboardUtils.showSoftKeyboard(requireContext(), binding.otpView)
    }

    /**
     * setError runs first on every call; show=true then sets the incomplete-OTP text in
     * plannerBasicActiveColor and shows it, while show=false keeps the message hidden.
     */
    fun setErrorEmpty(show: Boolean = true) {
        setError()
        if (show) {
            binding.tvPinInCorrect.text = getString(R.string.txt_incomplete_otp)
            binding.tvPinInCorrect.setTextColor(ContextCompat.getColor(requireContext(),R.color.plannerBasicActiveColor))
            binding.tvPinInCorrect.visibility = View.VISIBLE
        } else binding.tvPinInCorrect.visibility = View.GONE
    }

    private fun setError() {
        isEditError = false
        binding.tvPinInCorrect?.visibility = View.GONE
        binding.otpView?.setStateOfViews(OtpTextView.STATE_DEFAULT)
    }

    /**
     * Setting an empty OTP wipes the typed characters, but otpReceived keeps its old value until
     * the next completion.
     */
    fun clear() = binding.otpView?.setOTP("")

    private fun clearFocus() = binding.otpView?.clearFocus()

}
