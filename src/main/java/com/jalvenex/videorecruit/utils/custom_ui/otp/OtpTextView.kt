/*
 * Shows a one-time code as a row of boxes, each with a bottom bar, under a transparent EditText
 * that receives all input. init reads the attributes, builds the boxes and then the EditText, and
 * may preset a code. Every text change flows through the EditText's watcher, which fills the
 * boxes, resets their look with setStateOfViews and notifies the listener. The length read in init
 * fixes both the number of boxes and the input limit, and nothing rebuilds them later.
 */
package com.jalvenex.videorecruit.utils.custom_ui.otp

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.jalvenex.videorecruit.R

/**
 * One-time code entry: a row of `length` boxes, each showing one character, fed by a transparent
 * EditText laid over them that holds the focus and the keyboard. Every change reaches the
 * listener; the code's last character calls onOTPComplete.
 *
 * Attributes (R.styleable.OtpTextView): length, otp, width and height of a box, box_margin,
 * otp_text_size, android:textColor, hide_otp, otp_box_background and its _active, _inactive,
 * _error and _success forms, bar_enabled, bar_height and the bar_*_color of each state.
 */
class OtpTextView : FrameLayout {

    /**
     * Read once in init; the box count and the EditText's LengthFilter both depend on it.
     */
    private var length = DEFAULT_LENGTH
    private var hideOtp = false
    private var textColor = Color.BLACK
    /**
     * The 20sp default is converted to pixels here, which is why the boxes apply it with
     * COMPLEX_UNIT_PX.
     */
    private var textSize = 0f
    private var boxWidth = 0
    private var boxHeight = 0
    private var boxMargin = 0
    private var barEnabled = true
    private var barHeight = 0
    /**
     * Keyed by the STATE_ constants. A value is null when neither the state's own drawable nor the
     * shared one is set, and the box is then left without a background.
     */
    private val boxBackgrounds = HashMap<Int, Drawable?>()
    private val barColors = HashMap<Int, Int>()

    /**
     * boxes[i] and bars[i] belong to the same box, which shows character i of the code.
     */
    private val boxes = ArrayList<TextView>()
    private val bars = ArrayList<View>()
    /**
     * Assigned by addEditText during init; setOTP and setStateOfViews rely on it.
     */
    private lateinit var editText: EditText
    private var otpListener: OTPListener? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val dp = resources.displayMetrics.density
        // The first constructor passes null attrs, so every value takes its default.
        val a = context.obtainStyledAttributes(attrs, R.styleable.OtpTextView)
        try {
            length = a.getInt(R.styleable.OtpTextView_length, DEFAULT_LENGTH)
            hideOtp = a.getBoolean(R.styleable.OtpTextView_hide_otp, false)
            textColor = a.getColor(R.styleable.OtpTextView_android_textColor, Color.BLACK)
            textSize = a.getDimension(R.styleable.OtpTextView_otp_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, resources.displayMetrics))
            // On a density of 2.0, the default box is 80 x 96 px, with 8 px margins on each side.
            boxWidth = a.getDimensionPixelSize(R.styleable.OtpTextView_width, (40 * dp).toInt())
            boxHeight = a.getDimensionPixelSize(R.styleable.OtpTextView_height, (48 * dp).toInt())
            boxMargin = a.getDimensionPixelSize(R.styleable.OtpTextView_box_margin, (4 * dp).toInt())
            barEnabled = a.getBoolean(R.styleable.OtpTextView_bar_enabled, true)
            barHeight = a.getDimensionPixelSize(R.styleable.OtpTextView_bar_height, (2 * dp).toInt())

            val background = a.getDrawable(R.styleable.OtpTextView_otp_box_background)
            // Each state's drawable falls back to the shared otp_box_background.
            boxBackgrounds[STATE_ACTIVE] = a.getDrawable(R.styleable.OtpTextView_otp_box_background_active) ?: background
            boxBackgrounds[STATE_INACTIVE] = a.getDrawable(R.styleable.OtpTextView_otp_box_background_inactive) ?: background
            boxBackgrounds[STATE_ERROR] = a.getDrawable(R.styleable.OtpTextView_otp_box_background_error) ?: background
            boxBackgrounds[STATE_SUCCESS] = a.getDrawable(R.styleable.OtpTextView_otp_box_background_success) ?: background

            barColors[STATE_ACTIVE] = a.getColor(R.styleable.OtpTextView_bar_active_color, textColor)
            barColors[STATE_INACTIVE] = a.getColor(R.styleable.OtpTextView_bar_inactive_color, Color.GRAY)
            barColors[STATE_ERROR] = a.getColor(R.styleable.OtpTextView_bar_error_color, Color.RED)
            barColors[STATE_SUCCESS] = a.getColor(R.styleable.OtpTextView_bar_success_color, Color.GREEN)

            // The EditText is added after the row, so it draws on top and receives the touches. A
            // preset code is applied last because the watcher needs both the EditText and the
            // boxes.
            addBoxes()
            addEditText()
            a.getString(R.styleable.OtpTextView_otp)?.let { setOTP(it) }
        } finally {
            a.recycle()
        }
        // Runs after any preset code, so the active box follows the typed count.
        setStateOfViews(STATE_DEFAULT)
    }

    private fun addBoxes() {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER
        for (i in 0 until length) {
            val box = FrameLayout(context)
            val boxParams = LinearLayout.LayoutParams(boxWidth, boxHeight)
            boxParams.setMargins(boxMargin, boxMargin, boxMargin, boxMargin)

            val text = TextView(context)
            text.gravity = Gravity.CENTER
            text.setTextColor(textColor)
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            box.addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

            val bar = View(context)
            // A hidden bar is still colored by setStateOfViews.
            bar.visibility = if (barEnabled) View.VISIBLE else View.GONE
            box.addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM))

            row.addView(box, boxParams)
            // The TextView is stored rather than its box; setStateOfViews reaches the box through
            // its parent.
            boxes.add(text)
            bars.add(bar)
        }
        // The row wraps its boxes: with the defaults, 8 × (40 + 2 × 4) dp = 384 dp wide.
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * The EditText covers the boxes, so a tap on them focuses it; its own text, cursor and
     * background are invisible.
     */
    private fun addEditText() {
        editText = EditText(context)
        editText.setTextColor(Color.TRANSPARENT)
        editText.setBackgroundColor(Color.TRANSPARENT)
        editText.isCursorVisible = false
        // Long click and selection are turned off so the invisible text cannot be selected.
        editText.isLongClickable = false
        editText.setTextIsSelectable(false)
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // Input never exceeds length characters, so onOTPComplete fires exactly when the last box
        // fills.
        editText.filters = arrayOf(InputFilter.LengthFilter(length))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val otp = s?.toString() ?: ""
                for (i in boxes.indices) {
                    // With hideOtp set, each filled box shows a mask character; boxes past the
                    // typed text are cleared.
                    boxes[i].text = if (i < otp.length) (if (hideOtp) "\u2022" else otp[i].toString()) else ""
                }
                // Any edit clears an error or success state back to the default look.
                setStateOfViews(STATE_DEFAULT)
                otpListener?.onInteractionListener()
                otpListener?.onInteractionListener(otp.length)
                // Fires each time the text reaches full length, including through setOTP, and
                // again after a deletion is retyped.
                if (otp.length == length)
                    otpListener?.onOTPComplete(otp)
            }
        })
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOtpListener(listener: OTPListener?) {
        otpListener = listener
    }

    /**
     * Replaces the typed code; the listener hears the change as it hears typing.
     */
    fun setOTP(otp: String) {
        editText.setText(otp.take(length))
        // Keeps the cursor at the end, so typing appends and backspace removes the last character.
        editText.setSelection(editText.text.length)
    }

    /**
     * STATE_DEFAULT shows the box awaiting the next character as active and the others as
     * inactive, clearing an error or success state; any other state is given to every box.
     */
    fun setStateOfViews(state: Int) {
        val typed = editText.text.length
        for (i in boxes.indices) {
            // With length 8 and 3 characters typed, box 3 is active. With all 8 typed, no index
            // equals typed, so the last box, 7, stays active.
            val boxState = if (state != STATE_DEFAULT) state
            else if (i == typed || (typed == length && i == length - 1)) STATE_ACTIVE
            else STATE_INACTIVE
            (boxes[i].parent as View).background = boxBackgrounds[boxState]?.let { it.constantState?.newDrawable() ?: it }
            // A state missing from barColors falls back to the text color.
            bars[i].setBackgroundColor(barColors[boxState] ?: textColor)
        }
    }

    companion object {
        const val STATE_ERROR = -1
        const val STATE_INACTIVE = 0
        const val STATE_ACTIVE = 1
        const val STATE_SUCCESS = 2
        /**
         * Not a look of its own: setStateOfViews resolves it to active or inactive for each box.
         */
        const val STATE_DEFAULT = 3

        /**
         * The length of the app's one-time codes.
         */
        private const val DEFAULT_LENGTH = 8
    }
}
