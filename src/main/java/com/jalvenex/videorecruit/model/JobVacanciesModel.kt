package com.jalvenex.videorecruit.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable holder for one job vacancy row, so it can be passed in an Intent or Bundle. Both the
 * Parcel constructor and writeToParcel handle the fields in the same order, with booleans as
 * bytes; adding, removing or reordering a field in one without the other shifts every later field.
 */
class JobVacanciesModel() : Parcelable {
    var applicantId: Long = 0
    var vacancyId: Long = 0
    var vacancyName: String? = null
    var vacancyDescription: String? = null
    var companyName: String? = null
    var isRedeemed = false
    var closingDate: String? = null
    var isClosedflag = false
    var questionCount = 0
    var interviewSubmitDate: String? = null
    var salaryrange: String? = null
    var experience: String? = null
    var city: String? = null
    var country: String? = null

    constructor(parcel: Parcel) : this() {
        applicantId = parcel.readLong()
        vacancyId = parcel.readLong()
        vacancyName = parcel.readString()
        vacancyDescription = parcel.readString()
        companyName = parcel.readString()
        // Any non-zero byte reads as true, which matches writeToParcel writing 1 for true and 0
        // for false.
        isRedeemed = parcel.readByte() != 0.toByte()
        closingDate = parcel.readString()
        isClosedflag = parcel.readByte() != 0.toByte()
        questionCount = parcel.readInt()
        interviewSubmitDate = parcel.readString()
        salaryrange = parcel.readString()
        experience = parcel.readString()
        city = parcel.readString()
        country = parcel.readString()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(applicantId)
        parcel.writeLong(vacancyId)
        parcel.writeString(vacancyName)
        parcel.writeString(vacancyDescription)
        parcel.writeString(companyName)
        parcel.writeByte(if (isRedeemed) 1 else 0)
        parcel.writeString(closingDate)
        parcel.writeByte(if (isClosedflag) 1 else 0)
        parcel.writeInt(questionCount)
        parcel.writeString(interviewSubmitDate)
        parcel.writeString(salaryrange)
        parcel.writeString(experience)
        parcel.writeString(city)
        parcel.writeString(country)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * object supplies.
     */
    companion object CREATOR : Parcelable.Creator<JobVacanciesModel> {
        override fun createFromParcel(parcel: Parcel): JobVacanciesModel {
            return JobVacanciesModel(parcel)
        }

        override fun newArray(size: Int): Array<JobVacanciesModel?> {
            return arrayOfNulls(size)
        }
    }
}
