/*
 * Carries one vacancy record as Gson fills it from the JSON keys named in each @SerializedName,
 * with every field nullable so missing keys stay null. The Parcelable part lets a Vacancy cross a
 * Parcel: writeToParcel writes the fifteen fields with writeValue, and the protected constructor
 * reads them back with readValue in that same order. CREATOR hands Android that constructor for
 * single objects and a null-filled array for arrays.
 */
package com.jalvenex.videorecruit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Vacancy : Parcelable {
    @SerializedName("ApplicantId")
    @Expose
    var applicantId: Int? = null

    @SerializedName("VacancyId")
    @Expose
    var vacancyId: Int? = null

    @SerializedName("VacancyName")
    @Expose
    var vacancyName: String? = null

    @SerializedName("JobDescription")
    @Expose
    var jobDescription: String? = null

    @SerializedName("CompanyName")
    @Expose
    var companyName: String? = null

    @SerializedName("IsRedeemed")
    @Expose
    var isRedeemed: Boolean? = null

    @SerializedName("ClosingDate")
    @Expose
    var closingDate: String? = null

    @SerializedName("Closedflag")
    @Expose
    var closedflag: Boolean? = null

    @SerializedName("QuestionCount")
    @Expose
    var questionCount: Int? = null

    @SerializedName("InterviewSubmitDate")
    @Expose
    var interviewSubmitDate: String? = null

    @SerializedName("Salaryrange")
    @Expose
    var salaryrange: String? = null

    @SerializedName("Experience")
    @Expose
    var experience: String? = null

    @SerializedName("City")
    @Expose
    var city: String? = null

    @SerializedName("Country")
    @Expose
    var country: String? = null

    @SerializedName("ApplicantCreatedDtm")
    @Expose
    var applicantCreatedDtm: String? = null

    /**
     * Reads must follow writeToParcel's order exactly, because each readValue returns the next
     * tagged value; a swapped line would hand, say, a String to an Int? cast and throw
     * ClassCastException. A value written as null comes back as null.
     */
    protected constructor(`in`: Parcel) {
        applicantId = `in`.readValue(Int::class.java.classLoader) as Int?
        vacancyId = `in`.readValue(Int::class.java.classLoader) as Int?
        vacancyName = `in`.readValue(String::class.java.classLoader) as String?
        jobDescription = `in`.readValue(String::class.java.classLoader) as String?
        companyName = `in`.readValue(String::class.java.classLoader) as String?
        isRedeemed = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
        closingDate = `in`.readValue(Any::class.java.classLoader) as String?
        closedflag = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
        questionCount = `in`.readValue(Int::class.java.classLoader) as Int?
        interviewSubmitDate = `in`.readValue(Any::class.java.classLoader) as String?
        salaryrange = `in`.readValue(String::class.java.classLoader) as String?
        experience = `in`.readValue(String::class.java.classLoader) as String?
        city = `in`.readValue(String::class.java.classLoader) as String?
        country = `in`.readValue(String::class.java.classLoader) as String?
        applicantCreatedDtm = `in`.readValue(String::class.java.classLoader) as String?
    }

    /**
     * Starts with every field null.
     */
    public constructor()

    /**
     * writeValue stores a type tag before each value, which lets nulls and boxed Int or Boolean
     * values round-trip; flags is unused.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(applicantId)
        dest.writeValue(vacancyId)
        dest.writeValue(vacancyName)
        dest.writeValue(jobDescription)
        dest.writeValue(companyName)
        dest.writeValue(isRedeemed)
        dest.writeValue(closingDate)
        dest.writeValue(closedflag)
        dest.writeValue(questionCount)
        dest.writeValue(interviewSubmitDate)
        dest.writeValue(salaryrange)
        dest.writeValue(experience)
        dest.writeValue(city)
        dest.writeValue(country)
        dest.writeValue(applicantCreatedDtm)
    }

    /**
     * Zero means no file descriptors among the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<Vacancy> {
        override fun createFromParcel(parcel: Parcel): Vacancy {
            return Vacancy(parcel)
        }

        override fun newArray(size: Int): Array<Vacancy?> {
            return arrayOfNulls(size)
        }
    }
}
