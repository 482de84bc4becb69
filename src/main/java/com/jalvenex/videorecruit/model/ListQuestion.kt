/*
 * Serves three roles for one interview question: a Room row of QuestionsList keyed by
 * InterviewQuestionId, a Gson target for the server's question JSON, and a Parcelable. Nullable
 * Int fields go through writeValue and readValue, so a null survives a round trip, while the
 * non-null Int fields use writeInt and readInt. The Parcel constructor and writeToParcel must keep
 * the same field order and the same read and write calls.
 */
package com.jalvenex.videorecruit.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "QuestionsList", primaryKeys = ["InterviewQuestionId"])

class ListQuestion() : Parcelable {

    @SerializedName("InterviewQuestionId")
    @Expose
    @ColumnInfo(name = "InterviewQuestionId")
    var interviewQuestionId: Int? = null


    @SerializedName("QuestionNo")
    @Expose
    @ColumnInfo(name = "QuestionNo")
    var questionNo: Int? = null

    @SerializedName("QuestionText")
    @Expose
    @ColumnInfo(name = "QuestionText")
    var questionText: String? = null

    @SerializedName("AnswerType")
    @Expose
    @ColumnInfo(name = "AnswerType")
    var answerType: String? = null

    @SerializedName("QuestionTime")
    @Expose
    @ColumnInfo(name = "QuestionTime")
    var questionTime: Int? = null

    @SerializedName("MaxRetakes")
    @Expose
    @ColumnInfo(name = "MaxRetakes")
    var maxRetakes: Int? = null

    /**
     * Defaults to an empty string, which getAllQuestionSubmittedCount's QuestionUrl != '' filter
     * leaves out, as it also does NULL, so a question counts as submitted only after it holds a
     * non-empty URL.
     */
    @SerializedName("QuestionUrl")
    @Expose
    @ColumnInfo(name = "QuestionUrl")
    var questionUrl: String? = ""

    @SerializedName("ApplicantId")
    @Expose
    @ColumnInfo(name = "ApplicantId")
    var applicantId: Int? = null

    @SerializedName("VacancyId")
    @Expose
    @ColumnInfo(name = "VacancyId")
    var vacancyId: Int? = null

    @ColumnInfo(name = "MaxDurationinMin")
    var maxDurationinMin: String? = null

    /**
     * Non-null to match the NOT NULL column that migration 3 creates.
     */
    @ColumnInfo(name = "MaxRetakesTaken")
    var maxRetakesTaken: Int = 0

    @ColumnInfo(name = "QuestionUrlLocal")
    var questionUrlLocal: String? = null

    /**
     * Migration 3 sets this to 1 when QuestionUrl is present and 0 when it is NULL;
     * updateQuestionUrl writes it together with the URL.
     */
    @SerializedName("StorageType")
    @Expose
    @ColumnInfo(name = "StorageType")
    var storageType: Int = 0

    constructor(parcel: Parcel) : this() {
        // readValue returns null when null was written, and as? Int keeps any non-Int value from
        // throwing by turning it into null.
        interviewQuestionId = parcel.readValue(Int::class.java.classLoader) as? Int
        questionNo = parcel.readValue(Int::class.java.classLoader) as? Int
        questionText = parcel.readString()
        answerType = parcel.readString()
        questionTime = parcel.readValue(Int::class.java.classLoader) as? Int
        maxRetakes = parcel.readValue(Int::class.java.classLoader) as? Int
        questionUrl = parcel.readString()
        applicantId = parcel.readValue(Int::class.java.classLoader) as? Int
        vacancyId = parcel.readValue(Int::class.java.classLoader) as? Int
        maxDurationinMin = parcel.readString()
        // Uses readInt because writeToParcel uses writeInt for this field and it can never be
        // null.
        maxRetakesTaken = parcel.readInt()
        questionUrlLocal = parcel.readString()
        storageType = parcel.readInt()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(interviewQuestionId)
        parcel.writeValue(questionNo)
        parcel.writeString(questionText)
        parcel.writeString(answerType)
        parcel.writeValue(questionTime)
        parcel.writeValue(maxRetakes)
        parcel.writeString(questionUrl)
        parcel.writeValue(applicantId)
        parcel.writeValue(vacancyId)
        parcel.writeString(maxDurationinMin)
        parcel.writeInt(maxRetakesTaken)
        parcel.writeString(questionUrlLocal)
        parcel.writeInt(storageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListQuestion> {
        override fun createFromParcel(parcel: Parcel): ListQuestion {
            return ListQuestion(parcel)
        }

        override fun newArray(size: Int): Array<ListQuestion?> {
            return arrayOfNulls(size)
        }
    }


}
