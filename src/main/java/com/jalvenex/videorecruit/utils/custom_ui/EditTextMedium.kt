package com.jalvenex.videorecruit.utils.custom_ui

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.application.VideoRecruitApplication
import com.jalvenex.videorecruit.utils.Utils

class EditTextMedium : EditText {
    private var maxChar = 0

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        // Reads android:maxLength from XML; the value is -1 when absent, which init treats as no
        // limit.
        maxChar = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1)
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        maxChar = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1)
        init()
    }

    /**
     * Created from code, maxChar stays 0, so only the character filter is installed.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    private fun init() {
        if (!isInEditMode) {
            typeface = FontConstants.getTypefaceMedium(context)
            textDirection = View.TEXT_DIRECTION_LOCALE
        }
        // Assigning filters replaces the length filter built from XML, so the maxLength limit is
        // added again here.
        if (maxChar <= 0) {
            filters = arrayOf<InputFilter>(Filter.filter)
        } else {
            filters = arrayOf<InputFilter>(Filter.filter, InputFilter.LengthFilter(maxChar))
        }
        addTextChangedListener(object : TextWatcher {
            private var mSpecialcharText: String? = null
            override fun afterTextChanged(s: Editable) {
                mSpecialcharText = null
                if (maxChar > 0 && isFocused) {
                    if (s.toString().trim().length > maxChar) {
                        Toast.makeText(VideoRecruitApplication.context, context.getString(R.string.txt_max) + "  " + maxChar + "  " + context.getString(R.string.toast_poll_maxoption), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Saves the text before each change so onTextChanged can restore it.
                mSpecialcharText = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val value = s.toString()
                if (value.trim { it <= ' ' }.isNotEmpty()) {
                    // Text containing "--", "&lt" or "&gt" in either case, or any of < > ~ ` |, is
                    // reverted to the saved text with the cursor at the end. Blank text is never
                    // checked.
                    if (!s.toString().matches("^(?!.*(--|\\&lt|\\&gt|\\&LT|\\&GT))[^<>~`|]+$".toRegex())) {
                        setText(mSpecialcharText)
                        setSelection(text!!.length)
                    }
                }
            }
        })
    }

    fun value(): String {
        return text.trim().toString()
    }

    //Use this method to set min and max value for EditText
    fun setRangeFilter(min: Int, max: Int) {
        // Replaces all filters, including the character filter and any length limit.
        filters = arrayOf<InputFilter>(InputFilterMinMax(min, max))
    }

    object Filter {
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            Utils.log("", "dstart $dstart  dend $dend source $source")
            // Only the last non-space character of the inserted text is checked. For example,
            // "ab<" returns "ab", and "ab< " also returns "ab", which drops the trailing space
            // too.
            if (source != null && source != "") {
                if (source.toString().trim { it <= ' ' }.isNotEmpty()) {
                    // the character checked is the last one that is not a space
                    if ("<>`~|".contains(source[source.toString().trimEnd { it <= ' ' }.length - 1].toString())) {
                        if (VideoRecruitApplication.context != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Toast.makeText(VideoRecruitApplication.context, Html.fromHtml(VideoRecruitApplication.context!!.getString(R.string.toast_specialCharacters), Html.FROM_HTML_MODE_LEGACY), Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(VideoRecruitApplication.context, Html.fromHtml(VideoRecruitApplication.context!!.getString(R.string.toast_specialCharacters)), Toast.LENGTH_SHORT).show()
                            }
                        }
                        return@InputFilter source.subSequence(0, source.toString().trimEnd { it <= ' ' }.length - 1)
                    }
                }
            }
            // reject surrogate characters and other symbols (emoji)
            run {
                var i = start
                while (i < end) {
                    val type = Character.getType(source[i])
                    if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                        return@InputFilter ""
                    }
                    i++
                }
            }
            // null keeps the inserted text unchanged.
            null
        }
    }

    /**
     * Accepts an edit only if the whole resulting text parses as an Int within range, or as a
     * positive Int that more digits can still bring into range. Empty text, a lone "-" or an
     * overflowing number fails to parse and is rejected. With (1, 100), typing "5" after "10"
     * gives "105", which is rejected.
     */
    class InputFilterMinMax(private val min: Int, private val max: Int) : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            try { // Remove the string out of destination that is to be replaced
                val newVal = ( // Add the new string in
                        dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length).toString())
                val input = Integer.parseInt(newVal)
                if (isInRange(min, max, input) || EditTextRegular.InputFilterMinMax.canGrowInto(min, max, input)) return null
            } catch (nfe: NumberFormatException) {
            }
            return ""
        }

        private fun isInRange(a: Int, b: Int, c: Int): Boolean {
            // Bounds may come in either order, so (100, 1) accepts the same values as (1, 100).
            // Equal bounds accept only that one value.
            return if (b > a) c in a..b else c >= b && c <= a
        }
    }
}
