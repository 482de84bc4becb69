/*
 * Reports the user's choice after an interview is submitted back to the activity that started this
 * one. Button clicks go through the presenter, which calls back into this activity as its view;
 * each path sets RESULT_OK with two boolean extras and finishes.
 */
package com.jalvenex.videorecruit.activity.interviewsubmitted

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jalvenex.videorecruit.activity.base.BaseActivity
import com.jalvenex.videorecruit.databinding.LayoutInterviewSubmittedBinding

class InterviewSubmittedActivity : BaseActivity(), InterviewSubmittedView {

    private lateinit var binding: LayoutInterviewSubmittedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutInterviewSubmittedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    var mPresenter: InterviewSubmittedPresenter? = null

    private fun init() {
        // Assigned before the listeners exist, so their non-null assertions hold.
        mPresenter = InterviewSubmittedPreseneterImpl(this)
        binding.interviewSubReviewBtn.setOnClickListener {
            mPresenter!!.proceedToReviewAnswer()
        }
        binding.interviewSubJobListBtn.setOnClickListener {
            mPresenter!!.proceedToJobVacancies()
        }
    }

    override fun navigateToReviewAnswers() {
        reviewAnswer(false, false)
    }

    override fun navigateToJobVacancies() {
        reviewAnswer(false, true)
    }

    /**
     * Back acts like the job list button and ends the whole flow.
     */
    override fun onBackPressed() {
       navigateToJobVacancies()
    }

    /**
     * Review passes finish-flow false, while job list and back pass true; able-to-answer is false
     * on both paths.
     */
    private fun reviewAnswer(isAbleToAns :Boolean,isFinishAllActivites:Boolean){
        val intent = Intent()
        intent.putExtra("intent_key_finish_interview_flow", isFinishAllActivites)
        intent.putExtra("intent_able_to_answer", isAbleToAns)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
