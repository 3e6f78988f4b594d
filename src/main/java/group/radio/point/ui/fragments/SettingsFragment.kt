/*
 * Runs the settings screen: it fills six rows that reuse one included layout, stores the FM/AM
 * choice in shared preferences and the activity-scoped CountryViewModel, drives a sleep timer
 * picker against the SleepTimer singleton, and opens web pages, a mail app or the store.
 * onCreateView inflates the binding, and onViewCreated then calls setupViews, which styles the
 * rows, wires the timer picker and attaches the click listeners, in that order. A broadcast
 * receiver, registered from onResume to onPause, keeps the timer row's remaining-time text
 * current. The signal id read at setup is kept until onDestroy, where a changed choice releases
 * the shared player.
 */
package group.radio.point.ui.fragments

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import group.radio.point.Injection
import group.radio.point.R
import group.radio.point.databinding.FragmentSettingsBinding
import group.radio.point.ui.activity.MainActivityDelegate
import group.radio.point.ui.activity.WebViewActivity
import group.radio.point.ui.viewModel.CountryViewModel
import group.radio.point.ui.viewModel.SignalType
import group.radio.point.utils.SIGNAL_TYPE
import group.radio.point.utils.helpers.ExoPlayerHelper
import group.radio.point.utils.helpers.SleepTimer

class SettingsFragment : Fragment() {
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Returns the nullable backing field, so every view access below is a safe call and does
     * nothing once onDestroy clears _binding.
     */
    private val binding get() = _binding
    /**
     * Signal id read from preferences in setupUIItems; onDestroy compares it with the view model's
     * current id to decide whether to release the player. Stays null if setupUIItems never ran.
     */
    private var initialSignalType: Int? = null
    /**
     * Set only in onAttach, and only when the host activity implements MainActivityDelegate;
     * otherwise it stays null and the back handler does nothing.
     */
    private var mainActivityDelegate: MainActivityDelegate? = null
    private lateinit var viewModel: CountryViewModel
    /**
     * Navigation arguments; timeLeft lets the screen that opens this one pass a remaining time to
     * show instead of the singleton's value.
     */
    private val args by navArgs<SettingsFragmentArgs>()

    // Shows the remaining sleep timer time as it counts down, and "not started" once it ends
    private val broadcastReceiver = object : BroadcastReceiver() {
        // Two actions arrive here. refresh_activity resets the row and the Start button, and any
        // other registered action (the time-left update) shows the timeLeft extra. A missing extra
        // gives null, which shows as empty text.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "refresh_activity") {
                binding?.sleepTimerInclude?.timePickerInclude?.btnStart?.text = getString(R.string.start)
                binding?.sleepTimerInclude?.endTxt?.text = getString(R.string.not_started)
                binding?.sleepTimerInclude?.endTxt?.setTextColor(requireContext().getColor(R.color.txt_gray))
                return
            }
            val timeLeft = intent.getStringExtra("timeLeft")
            binding?.sleepTimerInclude?.endTxt?.text = timeLeft
            binding?.sleepTimerInclude?.endTxt?.setTextColor(requireContext().getColor(R.color.active_color))
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, so updates sent while the screen is paused are not
        // received. The row is filled from SleepTimer only in setupSleepTimer, which runs when the
        // view is created.
        requireActivity().registerReceiver(
            broadcastReceiver, IntentFilter("com.example.TIME_LEFT_UPDATED").apply { addAction("refresh_activity") }
        )
    }

    override fun onPause() {
        super.onPause()
        // Must pair with the registration in onResume, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        requireActivity().unregisterReceiver(broadcastReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        // Example: preferences held FM's id at setup. If the view model's current type is AM when
        // the fragment is destroyed, the ids differ and the player is released; if it is FM again,
        // the player is left alone. A null current value also counts as different.
        if (viewModel.currentSignalType.value?.id != initialSignalType) {
            ExoPlayerHelper.getInstance().releasePlayer()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivityDelegate) {
            mainActivityDelegate = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is the owner, so other fragments of the same activity get the same view
        // model instance.
        viewModel = ViewModelProvider(requireActivity(), Injection.provideViewModelFactory(requireContext())).get(CountryViewModel::class.java)
        // The callback is tied to this fragment's lifecycle and is enabled. It therefore takes
        // every back press while the fragment is alive and turns it into a switch to the radio
        // tab. With no delegate, the press is consumed and nothing happens.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mainActivityDelegate?.selectBottomNavigationItem(R.id.radioFragment)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // setupUIItems reads initialSignalType and styles the rows before setupListeners attaches
        // handlers; setupSleepTimer installs the picker's own listeners in between.
        setupUIItems()
        setupSleepTimer()
        setupListeners()
    }

    private fun setupUIItems() {
        // This is the same preferences file that setupListeners writes to, so a toggle tap decides
        // what the next visit reads.
        val sharedPreferences = requireContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        // Each row block shows or hides the chevron, end text, FM/AM toggle and icon of the shared
        // layout to suit that row.
        binding?.signalInclude?.apply {
            chevronImg.visibility = View.GONE
            endTxt.visibility = View.GONE
            toggleLayout.visibility = View.VISIBLE
            // Defaults to FM's id when nothing is stored, the same value the FM button writes. Any
            // stored value other than SignalType.FM.id selects the AM tab.
            initialSignalType = sharedPreferences.getInt(SIGNAL_TYPE, SignalType.FM.id)
            when (initialSignalType) {
                SignalType.FM.id -> {
                    setSignalTabs(SignalType.FM)
                }

                else -> {
                    setSignalTabs(SignalType.AM)
                }
            }
            iconImg.setImageResource(R.drawable.signal_icon)
            title.text = getString(R.string.signal)
        }

        binding?.sleepTimerInclude?.apply {
            chevronImg.visibility = View.VISIBLE
            // The chevron starts at 270 degrees, and every expand or collapse adds 180. One open
            // gives 450 (drawn as 90) and closing again gives 630 (drawn as 270). The value keeps
            // growing instead of wrapping.
            chevronImg.rotation = 270f
            endTxt.visibility = View.VISIBLE
            toggleLayout.visibility = View.GONE
            timePickerInclude.timePicker.setIs24HourView(true)
            iconImg.setImageResource(R.drawable.sleep_icon)
            chevronImg.setColorFilter(requireContext().getColor(R.color.active_color))
            title.text = getString(R.string.sleep_timer)
        }

        binding?.privacyInclude?.apply {
            chevronImg.visibility = View.VISIBLE
            endTxt.visibility = View.GONE
            toggleLayout.visibility = View.GONE
            iconImg.visibility = View.GONE
            title.text = getString(R.string.privacy_policy)
        }

        binding?.termsInclude?.apply {
            chevronImg.visibility = View.VISIBLE
            endTxt.visibility = View.GONE
            toggleLayout.visibility = View.GONE
            iconImg.visibility = View.GONE
            title.text = getString(R.string.terms_of_use)
        }

        binding?.supportInclude?.apply {
            chevronImg.visibility = View.VISIBLE
            endTxt.visibility = View.GONE
            toggleLayout.visibility = View.GONE
            iconImg.visibility = View.GONE
            title.text = getString(R.string.support)
        }

        binding?.contactUsInclude?.apply {
            chevronImg.visibility = View.VISIBLE
            endTxt.visibility = View.GONE
            toggleLayout.visibility = View.GONE
            iconImg.visibility = View.GONE
            title.text = getString(R.string.contact_us)
        }

        // Fills the version template with the literal string "2.0", not with a value read from the
        // package.
        binding?.versionTxt?.text = getString(R.string.version_txt_template, "2.0")
    }

    private fun setupListeners() {
        val sharedPreferences = requireContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        // Runs first, so the later setOnClickListener calls on the privacy, terms, support and
        // contact rows replace its collapse-only handlers. Those replacements call collapseTimer
        // themselves, so the collapse still happens.
        initCollapseListener()

        binding?.apply {
            sleepTimerInclude.itemLayout.setOnClickListener {
                // Toggles the picker and turns the chevron half a turn. btnCancel does the same,
                // and collapseTimer adds 180 only when the picker is open, which keeps the arrow
                // in step with visibility.
                sleepTimerInclude.chevronImg.rotation += 180
                sleepTimerInclude.timePickerInclude.root.visibility = if (sleepTimerInclude.timePickerInclude.root.isVisible) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            signalInclude.fmToggleBtn.setOnClickListener {
                // Each toggle collapses the picker, restyles the tabs, tells the view model and
                // then stores the id. The core-ktx edit block applies asynchronously, so the value
                // reaches disk later but readers of the same preferences see it at once.
                collapseTimer()
                setSignalTabs(SignalType.FM)
                viewModel.setSignalType(SignalType.FM)
                sharedPreferences.edit { putInt(SIGNAL_TYPE, SignalType.FM.id) }
            }

            signalInclude.amToggleBtn.setOnClickListener {
                collapseTimer()
                setSignalTabs(SignalType.AM)
                viewModel.setSignalType(SignalType.AM)
                sharedPreferences.edit { putInt(SIGNAL_TYPE, SignalType.AM.id) }
            }

            privacyInclude.root.setOnClickListener {
                collapseTimer()
                // Each of the three web rows passes its page to WebViewActivity through the "url"
                // extra.
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", "https://vendor.example/privacy-policy/")
                startActivity(intent)
            }

            termsInclude.root.setOnClickListener {
                collapseTimer()
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", "https://vendor.example/terms-conditions/")
                startActivity(intent)
            }

            supportInclude.root.setOnClickListener {
                collapseTimer()
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", "https://vendor.example/support/")
                startActivity(intent)
            }

            contactUsInclude.root.setOnClickListener {
                collapseTimer()
                // SENDTO with a mailto URI offers only apps that handle that scheme. When none is
                // installed, startActivity throws and a toast is shown instead.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:info@vendor.example")
                }
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(requireContext(), "unable to find mail app", Toast.LENGTH_LONG).show()
                }
            }

            btnRateUs.setOnClickListener {
                collapseTimer()
                launchMarket()
            }
        }
    }

    /**
     * The selected tab gets the gradient background and white text; the other gets a transparent
     * background and active_color text. A value that is neither FM nor AM leaves both buttons as
     * they are.
     */
    private fun setSignalTabs(signalType: SignalType) {
        binding?.apply {
            if (signalType == SignalType.FM) {
                signalInclude.fmToggleBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_gradient)
                signalInclude.amToggleBtn.background = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.full_transparent))
                signalInclude.fmToggleBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                signalInclude.amToggleBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.active_color))
            } else if (signalType == SignalType.AM) {
                signalInclude.amToggleBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.button_gradient)
                signalInclude.fmToggleBtn.background = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.full_transparent))
                signalInclude.amToggleBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                signalInclude.fmToggleBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.active_color))
            }
        }
    }

    private fun initCollapseListener() {
        binding?.apply {
            // The empty listener makes the picker's root clickable, so taps on it stop there.
            // Otherwise they would reach contentLayout, whose listener collapses the picker.
            sleepTimerInclude.timePickerInclude.root.setOnClickListener {}
            contentLayout.setOnClickListener { collapseTimer() }
            signalInclude.root.setOnClickListener { collapseTimer() }
            privacyInclude.root.setOnClickListener { collapseTimer() }
            termsInclude.root.setOnClickListener { collapseTimer() }
            supportInclude.root.setOnClickListener { collapseTimer() }
            contactUsInclude.root.setOnClickListener { collapseTimer() }
            versionLayout.setOnClickListener { collapseTimer() }
            txtSubtitle.setOnClickListener { collapseTimer() }
            txtTitle.setOnClickListener { collapseTimer() }
            contentScroll.setOnClickListener { collapseTimer() }
        }
    }

    private fun setupSleepTimer() {
        // Process-wide timer instance; its timeLeft, isStop and isPause values decide the labels
        // shown here.
        val sleepTimer = SleepTimer.getInstance(requireContext())

        binding?.apply {
            sleepTimerInclude.apply {
                // A time passed in navigation arguments takes priority over the singleton's value
                // unless it is empty. The row shows "not started" only when both are null or empty.
                if (args.timeLeft.isNullOrEmpty() && sleepTimer.timeLeft.isNullOrEmpty()) {
                    endTxt.text = getString(R.string.not_started)
                    endTxt.setTextColor(requireContext().getColor(R.color.txt_gray))
                    timePickerInclude.btnStart.text = getString(R.string.start)
                } else {
                    // Example: if args.timeLeft is "" and the singleton holds a value, takeUnless
                    // yields null and the elvis falls back to the singleton's text.
                    endTxt.text = args.timeLeft.takeUnless { it.isNullOrEmpty() } ?: sleepTimer.timeLeft
                    endTxt.setTextColor(requireContext().getColor(R.color.active_color))
                    timePickerInclude.btnStart.text = getString(R.string.stop)
                }

                // The listeners below capture these values and Start reads them. They start at 0
                // and 5 to match the picker's initial 0:05, because the picker is set before its
                // change listener is attached.
                var hour = 0
                var minutes = 5
                timePickerInclude.apply {
                    timePicker.apply {
                        setHour(0)
                        setMinute(5)

                        // Hour 0 with minute 15, 20, 25 or 35 lights the matching preset through
                        // setActiveTimeBtn. Any hour above 0 clears all four, so 1:15 highlights
                        // none.
                        setOnTimeChangedListener { _, hourOfDay, minute ->
                            hour = hourOfDay
                            minutes = minute
                            if (hour == 0) {
                                setActiveTimeBtn(minute)
                            } else {
                                resetTimeButtons()
                            }
                        }

                        btnStart.setOnClickListener {
                            // If the timer is neither stopped nor paused, it is loaded with the
                            // captured hour and minutes plus zero seconds and started; a 0:20
                            // choice becomes setTime(0, 20, 0). Otherwise the tap stops the timer
                            // and resets the row to "not started".
                            if (!sleepTimer.isStop && !sleepTimer.isPause) {
                                btnStart.text = getString(R.string.stop)
                                sleepTimer.apply {
                                    setTime(hour, minutes, 0)
                                    startTimer()
                                }
                            } else {
                                btnStart.text = getString(R.string.start)
                                endTxt.text = getString(R.string.not_started)
                                endTxt.setTextColor(requireContext().getColor(R.color.txt_gray))
                                sleepTimer.stopTimer()
                            }
                        }

                        btnCancel.setOnClickListener {
                            sleepTimerInclude.chevronImg.rotation += 180
                            timePickerInclude.root.visibility = if (timePickerInclude.root.isVisible) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        }

                        // Each preset clears the others, lights itself and moves the picker to 0
                        // hours and its own minute count: 15, 20, 25 or 35.
                        firstMin.setOnClickListener {
                            resetTimeButtons()
                            firstMin.background = ContextCompat.getDrawable(requireContext(), R.drawable.time_btn_color_active)
                            timePicker.apply {
                                setHour(0)
                                setMinute(15)
                            }
                        }

                        secondMin.setOnClickListener {
                            resetTimeButtons()
                            secondMin.background = ContextCompat.getDrawable(requireContext(), R.drawable.time_btn_color_active)
                            timePicker.apply {
                                setHour(0)
                                setMinute(20)
                            }
                        }

                        thirdMin.setOnClickListener {
                            resetTimeButtons()
                            thirdMin.background = ContextCompat.getDrawable(requireContext(), R.drawable.time_btn_color_active)
                            timePicker.apply {
                                setHour(0)
                                setMinute(25)
                            }
                        }

                        fourthMin.setOnClickListener {
                            resetTimeButtons()
                            fourthMin.background = ContextCompat.getDrawable(requireContext(), R.drawable.time_btn_color_active)
                            timePicker.apply {
                                setHour(0)
                                setMinute(35)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun collapseTimer() {
        binding?.apply {
            sleepTimerInclude.apply {
                // The guard keeps the chevron in step with the picker. Rotating while the picker
                // is already hidden would leave the arrow pointing the wrong way.
                if (timePickerInclude.root.isVisible) {
                    chevronImg.rotation += 180
                    timePickerInclude.root.visibility = View.GONE
                }
            }
        }
    }

    private fun resetTimeButtons() {
        binding?.apply {
            sleepTimerInclude.apply {
                timePickerInclude.firstMin.background = ContextCompat.getDrawable(requireContext(), R.drawable.time_btn_color)
                timePickerInclude.secondMin.background = ContextCompat.getDrawable(requireContext(), R.drawable.time_btn_color)
                timePickerInclude.thirdMin.background = ContextCompat.getDrawable(requireContext(), R.drawable.time_btn_color)
                timePickerInclude.fourthMin.background = ContextCompat.getDrawable(requireContext(), R.drawable.time_btn_color)
            }
        }
    }

    /**
     * Always clears first, so at most one preset is lit. A minute without a preset, such as 10,
     * leaves none lit.
     */
    private fun setActiveTimeBtn(minute: Int) {
        binding?.apply {
            sleepTimerInclude.apply {
                timePickerInclude.apply {
                    resetTimeButtons()
                    when (minute) {
                        15 -> firstMin.background = ContextCompat.getDrawable(requireContext(), R.drawable.time_btn_color_active)
                        20 -> secondMin.background = ContextCompat.getDrawable(requireContext(), R.drawable.time_btn_color_active)
                        25 -> thirdMin.background = ContextCompat.getDrawable(requireContext(), R.drawable.time_btn_color_active)
                        35 -> fourthMin.background = ContextCompat.getDrawable(requireContext(), R.drawable.time_btn_color_active)
                    }
                }
            }
        }
    }

    private fun launchMarket() {
        val uri: Uri = Uri.parse("market://details?id=" + requireContext().packageName)
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(myAppLinkToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), " unable to find market app", Toast.LENGTH_LONG).show()
        }
    }
}
