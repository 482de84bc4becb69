/*
 * Collects and checks the login email address, then opens OTPFragment with the address saved in
 * LoginActivity.email. While the user types, one of two continue buttons is shown, depending on
 * whether the text is non-blank and matches the pattern; only btContinue2 gets a click handler
 * here. A static clear flag, set through onClear, makes the next onResume empty the field and
 * reopen the keyboard.
 */
package com.jalvenex.videorecruit.activity.login.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.activity.login.LoginActivity
import com.jalvenex.videorecruit.databinding.LoginEmailBinding
import com.jalvenex.videorecruit.utils.FirebaseUtils
import com.jalvenex.videorecruit.utils.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern

@AndroidEntryPoint
class EmailFragment : Hilt_EmailFragment() {
    private var _binding: LoginEmailBinding? = null

    private val binding: LoginEmailBinding get() = _binding!!

    companion object {
        var clear = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = LoginEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun init(view: View) {
        FirebaseUtils.setCurrentScreen(
            requireActivity(),
            "EmailFragment", this@EmailFragment.javaClass.simpleName)
        binding.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }


        binding.btContinue2.setOnClickListener {
            // The check is repeated on click, so only a matching address moves on to OTPFragment.
            if (onVerifyEmail(binding.edtEmail?.text.toString())) {
                KeyboardUtils.hideSoftKeyboard(requireContext(), binding.edtEmail)
                LoginActivity.email = binding.edtEmail.text.toString()
                mListener?.addFragment(
                    R.id.container,
                    OTPFragment(),
                    "OTPFragment", true
                )
            }
        }
        binding.edtEmail?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val enabled = binding.edtEmail?.text?.trim()
                    ?.let { it.length > 0 }!! && (onVerifyEmail(binding.edtEmail?.text.toString() ?: ""))
                binding.btContinue?.visibility =
                    if (enabled) View.GONE else View.VISIBLE
                binding.btContinue2?.visibility =
                    if (!enabled) View.GONE else View.VISIBLE
            }
            override fun afterTextChanged(editable: Editable) {}
        })
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset after use so later resumes keep the user's text. Because it lives in
        // the companion, it outlives any single fragment instance.
        if (clear) {
            binding.edtEmail?.setText("")
            binding.edtEmail?.requestFocus()
            KeyboardUtils.showSoftKeyboard(requireContext(), binding.edtEmail)
            clear = false
        }
    }

    fun onClear() {
        clear = true
    }

    fun onVerifyEmail(email: String): Boolean {
        // Accepts 1 to 254 characters in total: a local part of letters, digits and ' _ . + -,
        // then @, a domain label, a dot, and then letters, digits, hyphens or dots. Without the
        // MULTILINE flag, ^ and $ anchor the whole string, so find acts as a full match.
        val pattern = Pattern.compile(
            "^(?=^.{1,254}$)[a-zA-Z0-9\\'_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+$",
            Pattern.CASE_INSENSITIVE
        )
        val matcher = pattern.matcher(email)
        return matcher.find()
    }
}
