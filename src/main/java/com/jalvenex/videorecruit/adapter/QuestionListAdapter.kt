/*
 * Adapts a list of interview questions into RecyclerView rows. Each row shows "number-text", a
 * video or audio icon, and either a remaining-retakes line or a checked icon, depending on whether
 * the question has a remote or local answer URL. A row tap is passed to an optional
 * OnItemClickListener with the bound position and the question. The list is nullable but every
 * accessor unwraps it with !!, so it must be set before the RecyclerView queries the adapter.
 */
package com.jalvenex.videorecruit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.model.ListQuestion

import java.util.Locale

class QuestionListAdapter(
    var mContext: Context,
    var questionsList: ArrayList<ListQuestion>?
) : RecyclerView.Adapter<QuestionListAdapter.QuestionViewHolder>() {
    /**
     * Optional; while it is null, row taps do nothing.
     */
    var onItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListner(onItemClickListner: OnItemClickListener?) {
        onItemClickListener = onItemClickListner
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.question_list_item, parent, false)
        return QuestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        // Indexes by position, so questionsList must be non-null and hold at least position + 1
        // items.
        val question: ListQuestion = questionsList!![position]
        // Only the first row shows topMarginView. Setting GONE on the other rows matters because a
        // recycled holder may still be visible from an earlier bind at position 0.
        if (position == 0) {
            holder.topMarginView.visibility = View.VISIBLE
        } else {
            holder.topMarginView.visibility = View.GONE
        }
        // For example, questionNo 3 with text "Why?" renders as "3-Why?".
        holder.mQuestionText.text = "${question.questionNo}-${question.questionText}"
        // The match ignores case, so "video" and "VIDEO" both get the video icon; any other
        // answerType gets the audio icon.
        if (question.answerType.equals("Video", ignoreCase = true))
            holder.mAudioVideoImg?.setImageDrawable(mContext.getDrawable(R.drawable.ic_video_oval_blue))
        else
            holder.mAudioVideoImg?.setImageDrawable(mContext.getDrawable(R.drawable.ic_audio_oval_blue))

        //Set Responded icon
        if (question.questionUrl.isNullOrEmpty()) {
            // A question counts as unanswered only when both the remote and the local URL are null
            // or empty; only then is the retakes text shown and the check hidden.
            if (question.questionUrlLocal.isNullOrEmpty()) {
                holder.mCheckedQueImg.visibility = View.INVISIBLE
                holder.mRetakesTxt.visibility = View.VISIBLE

                //Set remaining below view interview_questions_left_retakes_out_of_txt
                if (question.maxRetakes!! - question.maxRetakesTaken > 1) {

                    holder.mRetakesTxt?.let {
                        it.text = String.format(
                            Locale.getDefault(),
                            mContext.resources.getString(R.string.interview_questions_left_retakes_out_of_txt),
                            question.maxRetakes!! - question.maxRetakesTaken,
                            question.maxRetakes
                        )
                    }
                } else {
                    holder.mRetakesTxt?.let {

                        it.text = String.format(
                            Locale.getDefault(),
                            mContext.resources.getString(R.string.interview_questions_left_retake_out_of_txt),
                            question.maxRetakes!! - question.maxRetakesTaken,
                            question.maxRetakes
                        )
                    }

                }//END - Set remaining below view interview_questions_left_retakes_out_of_txt

            } else {
                // A local URL on its own is enough to mark the question as responded.
                holder.mRetakesTxt.visibility = View.GONE
                holder.mCheckedQueImg.visibility = View.VISIBLE
            }
        } else {
            holder.mRetakesTxt.visibility = View.GONE
            holder.mCheckedQueImg.visibility = View.VISIBLE

        }
        // The lambda captures the position at bind time. It is re-set on every bind, so a recycled
        // view reports its current item.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position, question)
        }


    }

    override fun getItemId(i: Int): Long {
        // The item id comes from the question's vacancyId, which must be non-null.
        return questionsList!![i].vacancyId!!.toLong()
    }

    override fun getItemCount(): Int {
        return questionsList!!.size
    }

    /**
     * Looks up each child view once, when the holder is created, so binding does no view searches.
     */
    inner class QuestionViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var topMarginView: View
        var mQuestionText: TextView
        var mAudioVideoImg: ImageView
        var mCheckedQueImg: ImageView
        var mRetakesTxt: TextView

        override fun onClick(view: View) {
            onItemClickListener!!.onItemClick(adapterPosition, questionsList!![adapterPosition])
        }

        init {
            topMarginView = view.findViewById(R.id.topMarginView)
            mQuestionText = view.findViewById<View>(R.id.question_item_que_text) as TextView
            mAudioVideoImg = view.findViewById<View>(R.id.question_item_audio_video_icon) as ImageView
            mCheckedQueImg = view.findViewById<View>(R.id.question_item_checked_icon) as ImageView
            mRetakesTxt = view.findViewById<View>(R.id.question_item_que_retakes_text) as TextView

        }
    }

    /**
     * Receives the tapped row's position together with its question.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, questionModel: ListQuestion?)
    }
}
