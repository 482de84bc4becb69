/*
 * Shows a two-page intro slider on the login screen that pages forward by itself, plus a sign-in
 * button that opens the email step. onCreateView inflates the binding. init fills the slide list,
 * attaches the adapter and starts a Timer whose task posts page changes through a Handler. It also
 * wires the sign-in button and the two indicator dots. onDestroyView cancels the timer and drops
 * the binding, so init must run while the view exists.
 */
package com.jalvenex.videorecruit.activity.login.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.adapter.SliderAdapter
import com.jalvenex.videorecruit.databinding.LoginIntroBinding
import com.jalvenex.videorecruit.model.SliderIntroModel
import com.jalvenex.videorecruit.utils.FirebaseUtils
import com.jalvenex.videorecruit.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint
class IntroFragment : Hilt_IntroFragment() {
    private var _binding: LoginIntroBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Built in init with the no-argument constructor, so it posts to the looper of the thread
     * running init; the timer task uses it to move page changes off the timer thread.
     */
    var inHandler: Handler? = null

    /**
     * Cleared and refilled on every init, so repeated calls still leave exactly two slides for the
     * adapter and the wrap-around check.
     */
    var list: MutableList<SliderIntroModel> = ArrayList()
    private var mTimerScan: Timer? = null
    private var lScanAsynchronousTask: TimerTask? = null


    private lateinit var sliderAdapter: SliderAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LoginIntroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The next view gets a new timer and task from init.
        mTimerScan?.cancel()
        // Without this, the null check in init would skip scheduling and a recreated view would
        // never advance on its own.
        lScanAsynchronousTask = null
        super.onDestroyView()
        _binding = null
    }


    override fun init(view: View) {
        FirebaseUtils.setCurrentScreen(
            requireActivity(),
            "IntroFragment",
            this.javaClass.simpleName
        )


        list.clear()
        list.add(
            SliderIntroModel(
                getString(R.string.txt_video_recording),
                getString(R.string.txt_intro_slide_description),
                R.drawable.ic_info_video
            )
        )
        list.add(
            SliderIntroModel(
                getString(R.string.txt_audio_recording),
                getString(R.string.txt_intro_slide_description),
                R.drawable.ic_info_audio
            )
        )


        inHandler = Handler()
        mTimerScan = Timer()
        sliderAdapter = SliderAdapter(requireActivity(), list)
        binding.viewPager.adapter = sliderAdapter

        // Auto-advance the slider every 3 seconds, wrapping back to the first page
        if (lScanAsynchronousTask == null) {
            lScanAsynchronousTask = object : TimerTask() {
                override fun run() {
                    // Only the catch below nulls mTimerScan; after that, the next run cancels this
                    // task so the timer stops firing it.
                    if (mTimerScan == null) {
                        cancel()
                    }
                    inHandler?.post {
                        try {
                            if (binding.viewPager != null)
                                // With two slides, size - 1 is 1: page 0 moves to 1, and page 1
                                // wraps back to 0.
                                binding.viewPager.currentItem =
                                    if (binding.viewPager.currentItem < list.size - 1) {
                                        binding.viewPager.currentItem + 1
                                    } else 0
                        } catch (e: Exception) {
                            mTimerScan = null
                            Utils.log("IntroFragment","Msg==" + e.fillInStackTrace())
                        }
                    }
                }
            }
            // The first run comes after 3000 ms and then every 3000 ms on the timer's own thread,
            // which is why the page change goes through inHandler.
            mTimerScan?.schedule(lScanAsynchronousTask, 3000, 3000)
        }
        
		binding.btSignIn.setOnClickListener{
		  // mListener is null-checked, so the tap does nothing when no listener is attached.
		  mListener?.addFragment(R.id.container, EmailFragment(),  "EmailFragment", true)
		}
        sliderAdapter.setOnReportItemClickListener(object: SliderAdapter.OnReportClickListener {
            override fun onItemClick(title: String) {

            }
        })




        binding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // There are only two indicator dots, so any page other than 0 lights the second
                // one.
                if(position==0){
                    binding.iv1.setImageResource(R.drawable.indicator_selected)
                    binding.iv2.setImageResource(R.drawable.indicator_default)
                } else {
                    binding.iv1.setImageResource(R.drawable.indicator_default)
                    binding.iv2.setImageResource(R.drawable.indicator_selected)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }


}
