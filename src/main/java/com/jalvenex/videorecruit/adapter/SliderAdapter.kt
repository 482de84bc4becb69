/*
 * Supplies intro slides to a ViewPager. Each page is inflated from item_slider and filled with the
 * image resource, title and subtitle from its model. instantiateItem attaches the page view to the
 * container and returns that same view as the page key; isViewFromObject matches on it, and
 * destroyItem removes it. The page count comes from mActualListSize, which is set from the list
 * size at construction, so replacing introModel does not change the count unless that field is
 * updated too.
 */
package com.jalvenex.videorecruit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.model.SliderIntroModel

class SliderAdapter(private val context: Context, var introModel: List<SliderIntroModel>) : PagerAdapter() {

    /**
     * A snapshot of the list size, taken once, that getCount returns.
     */
    var mActualListSize = introModel.size
    private var onReportClickListener: OnReportClickListener? = null

    override fun getCount(): Int {
        return mActualListSize
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key returned by instantiateItem is the page view itself, so equality identifies the
        // page.
        return view == `object`

    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the view stays detached until it is added to the pager
        // below.
        val view = layoutInflater.inflate(R.layout.item_slider, null)

        val imageView = view.findViewById<View>(R.id.imageView) as ImageView
        val tvTitle = view.findViewById<View>(R.id.tvTitle) as TextView
        val tvSubTitle = view.findViewById<View>(R.id.tvSubTitle) as TextView

        val model = introModel[position]
        imageView.setImageResource(model.image)
        tvTitle.text = model.title
        tvSubTitle.text = model.subTitle
        // The container must be a ViewPager, or the cast throws ClassCastException.
        val vp = container as ViewPager
        // The view must be attached before it is returned; that same view is the key destroyItem
        // later receives.
        vp.addView(view, 0)



        return view
    }

    fun setOnReportItemClickListener(onReportClickListener: OnReportClickListener) {
        this.onReportClickListener = onReportClickListener
    }


    interface OnReportClickListener {
        fun onItemClick(title: String)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

        val vp = container as ViewPager
        val view = `object` as View
        // Detaches the exact view that instantiateItem added for this page.
        vp.removeView(view)

    }
}
