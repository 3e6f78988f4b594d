package group.radio.point.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import group.radio.point.Injection
import group.radio.point.databinding.FragmentCountryBinding
import group.radio.point.ui.activity.MainActivityDelegate
import group.radio.point.ui.adapter.CountryAdapter
import group.radio.point.ui.adapter.SelectedCountryAdapter
import group.radio.point.ui.adapter.SelectedCountryFooterAdapter
import group.radio.point.ui.adapter.SelectedCountryHeaderAdapter
import group.radio.point.ui.viewModel.CountryViewModel
import group.radio.point.utils.getCountryNameByCode

/**
 * Chooses the countries whose stations the radio screen plays: the selected ones on top, then
 * every country of the band. The choice is saved when the screen is left.
 */
class CountryFragment : Fragment() {
    private var _binding: FragmentCountryBinding? = null
    private val binding get() = _binding
    private lateinit var viewModel: CountryViewModel
    private var mainActivityDelegate: MainActivityDelegate? = null
    private val selectedCountryAdapter = SelectedCountryAdapter()
    private val countryAdapter = CountryAdapter()
    /** Off while a selected row is being swiped. */
    private var isScrollEnabled = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivityDelegate) {
            mainActivityDelegate = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            requireActivity(),
            Injection.provideViewModelFactory(requireContext())
        )[CountryViewModel::class.java]

        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                close()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCountryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivityDelegate?.isBottomNavigationVisible(false)

        binding?.apply {
            Back.setOnClickListener { close() }
            countryRecycler.layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically() = isScrollEnabled && super.canScrollVertically()
            }
            countryRecycler.adapter = ConcatAdapter(
                SelectedCountryHeaderAdapter(),
                selectedCountryAdapter,
                SelectedCountryFooterAdapter(),
                countryAdapter
            )
        }

        selectedCountryAdapter.onMoveStateChanged = { isMoving -> isScrollEnabled = !isMoving }
        selectedCountryAdapter.onItemRemoved = { countries ->
            viewModel.updateCountries(countries)
            selectedCountryAdapter.setData(ArrayList(countries.filter { it.isInHistory }))
        }
        countryAdapter.onCountryClickListener = { country ->
            selectedCountryAdapter.selectNewCountry(country) {}
        }

        viewModel.getAllCountries { countries ->
            countryAdapter.setData(ArrayList(countries.sortedBy { it.countryCode.getCountryNameByCode() }))
            selectedCountryAdapter.setData(ArrayList(countries.filter { it.isInHistory }))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainActivityDelegate?.isBottomNavigationVisible(true)
        _binding = null
    }

    private fun close() {
        viewModel.updateCountries(selectedCountryAdapter.dataToReset)
        findNavController().popBackStack()
    }
}
