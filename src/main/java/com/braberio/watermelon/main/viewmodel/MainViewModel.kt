/*
 * Hilt-injected view model that holds a HomeRepository but exposes no methods or state.
 */
package com.braberio.watermelon.main.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.HomeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
	private val homeRepository: HomeRepository
) : ViewModel() {


}
