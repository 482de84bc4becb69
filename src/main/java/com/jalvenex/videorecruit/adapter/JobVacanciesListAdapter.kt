/*
 * Binds a list of vacancies to RecyclerView rows, showing title, company, a plain-text description
 * and a status label. The status comes from the vacancy's flags and from the number of answered
 * questions. That number is read from the local database through the QuestionsDao set at
 * construction, with one query per bound row. Taps on the details text are passed to the
 * OnDetailItemClickListner. setData replaces the list contents in place and redraws every row.
 */
package com.jalvenex.videorecruit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.local.AppDatabase
import com.jalvenex.videorecruit.local.QuestionsDao
import com.jalvenex.videorecruit.model.Vacancy

class JobVacanciesListAdapter(var context: Context, var jobVacanciesList: MutableList<Vacancy>?,
                              private val onDetailItemClickListner: OnDetailItemClickListner) : RecyclerView.Adapter<JobVacanciesListAdapter.ListHolder>() {
    /**
     * Assigned in init. While it is null, getAllAnsweredQuestionCount skips the query and returns
     * null.
     */
    var questionsDao: QuestionsDao? = null
    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ListHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.job_vacancies_items, parent, false)
        return ListHolder(itemView)
    }

    override fun onBindViewHolder(@NonNull holder: ListHolder, position: Int) {
        // The list, applicantId and vacancyId must be non-null here, or the !! operators throw.
        val model: Vacancy = jobVacanciesList!![position]
        val applicantId: Int = model.applicantId!!
        val vacncyId: Int = model.vacancyId!!
        // The database is queried on every bind, including rebinds of recycled holders.
        var countAnsweredQuesionCount: Int? = getAllAnsweredQuestionCount(applicantId, vacncyId)

        // Both branches are needed because holders are recycled, so a holder first used at
        // position 0 would otherwise keep its margin visible further down.
        if (position == 0) {
            holder.topMarginView.setVisibility(View.VISIBLE)
        } else {
            holder.topMarginView.setVisibility(View.GONE)
        }

        holder.tvJobTitle.setText(model.vacancyName)
        holder.tvComName.setText(model.companyName)
        holder.tvJobDesc.setText(model.jobDescription)

        // The listener receives the position captured at bind time along with this row's Vacancy.
        holder.tvMoreDetailsTxt.setOnClickListener({
            onDetailItemClickListner.onItemClick(position, model)
        })
        // A non-empty description is parsed as HTML into plain text and trimmed before and after
        // parsing. An empty one hides the view. jobDescription must not be null.
        if (model.jobDescription!!.length > 0) {
            if (holder != null && holder.tvJobDesc != null) {
                holder.tvJobDesc.setVisibility(View.VISIBLE)
            }
            // The overload that takes a flags argument exists from API 24 (N), and 0 selects
            // legacy mode. Older devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (holder != null && holder.tvJobDesc != null) {
                    holder.tvJobDesc.setText(Html.fromHtml(model.jobDescription!!.trim(), 0).toString().trim())
                }
            } else {
                if (holder != null && holder.tvJobDesc != null) {
                    holder.tvJobDesc.setText(Html.fromHtml(model.jobDescription!!.trim()).toString().trim())
                }
            }
        } else {
            if (holder != null && holder.tvJobDesc != null) {
                holder.tvJobDesc.setVisibility(View.GONE)
            }
        }


        // Precedence runs submitted, then closed, then not started, then in progress. For example,
        // if questionCount is 5, 3 answers and no flags set give in progress, while 0 answers give
        // not started.
        if (model.isRedeemed == true) {
            holder.tvStatus.setText(context.getString(R.string.txt_submitted));
            holder.tvStatus.setBackgroundResource(R.drawable.background_submitted);
        } else {
            // A null count, from an unset DAO or an empty query result, counts as zero answered.
            if (countAnsweredQuesionCount == null) {
                countAnsweredQuesionCount = 0
            }
            if (model.closedflag!! && !model.isRedeemed!!) {
                holder.tvStatus.setText(context.getString(R.string.txt_closed));
                holder.tvStatus.setBackgroundResource(R.drawable.background_closed);
            } else if (countAnsweredQuesionCount == 0 && model.questionCount!! >= 0) {
                holder.tvStatus.setText(context.getString(R.string.txt_notstarted));
                holder.tvStatus.setBackgroundResource(R.drawable.background_not_started);
            } else if (countAnsweredQuesionCount == model.questionCount || countAnsweredQuesionCount > 0 && countAnsweredQuesionCount <= model.questionCount!!) {
                if (model.closedflag!!) {
                    holder.tvStatus.setText(context.getString(R.string.txt_closed));
                    holder.tvStatus.setBackgroundResource(R.drawable.background_closed);
                } else {
                    holder.tvStatus.setText(context.getString(R.string.txt_inprogress));
                    holder.tvStatus.setBackgroundResource(R.drawable.background_in_progress);
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return jobVacanciesList!!.size
    }

    /**
     * Looks up each row view once per holder, so binding does not repeat findViewById.
     */
    class ListHolder(@NonNull itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvJobTitle: TextView
        var tvComName: TextView
        var tvMoreDetailsTxt: TextView
        var tvStatus: TextView
        var tvJobDesc: TextView
        var topMarginView: View


        init {
            topMarginView = itemView.findViewById(R.id.topMarginView);
            tvJobTitle = itemView.findViewById(R.id.tvTitle);
            tvComName = itemView.findViewById(R.id.tvCompany);
            tvJobDesc = itemView.findViewById(R.id.tvDescription);
            tvMoreDetailsTxt = itemView.findViewById(R.id.tvViewmore);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }

    }

    /**
     * This clears the current list and then copies into it. The argument must therefore be a
     * different object than jobVacanciesList, or the clear also empties the source.
     */
    fun setData(list: ArrayList<Vacancy>) {
        jobVacanciesList!!.clear()
        list.let { jobVacanciesList!!.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Runs at construction, so the DAO is set before any row is bound.
     */
    init {
        questionsDao = AppDatabase.getDatabase(context).questionDao()
    }

    // Runs the query on a background thread and blocks until its result is available.
    fun getAllAnsweredQuestionCount(applicant_id: Int, vacancy_id: Int): Int? {
        var allAnsweredQuetionCount: Int? = null
        // doInBackground reads questionsDao when it runs and returns null if it is still unset.
        val aTask: AsyncTask<Void?, Void?, Int?> = @SuppressLint("StaticFieldLeak") object : AsyncTask<Void?, Void?, Int?>() {
            @SuppressLint("DefaultLocale")
            override fun doInBackground(vararg params: Void?): Int? {
                var allAnsweredQuetionCount: Int? = null
                if (questionsDao != null) {
                    allAnsweredQuetionCount = questionsDao!!.getAllAnsweredQuestionCount(applicant_id, vacancy_id)
                }
                return allAnsweredQuetionCount
            }
        }
        allAnsweredQuetionCount = aTask.execute().get()
        return allAnsweredQuetionCount
    }

    /**
     * Receives the tapped row's position and its Vacancy. This adapter always passes a non-null
     * model.
     */
    interface OnDetailItemClickListner {
        fun onItemClick(position: Int, model: Vacancy?)
    }
}
