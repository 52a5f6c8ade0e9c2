/*
 * Loads the detail more-info Content for an event id and publishes it through moreInfoData.
 * loadBase starts a coroutine in viewModelScope. Only a ContentResult.Success sets the data and
 * flips initBaseLoaded, so later calls do nothing after a success. A null id, or any non-success
 * result, leaves later calls free to try again.
 */
package cz.garrolix.androidtv.detail.more_info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.androidtv.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class MoreInfoViewModel @Inject constructor(
    private val contentRepository: ContentRepository
) : BaseViewModel() {

    private var initBaseLoaded = false

    val moreInfoData = MutableLiveData<Content>()

    fun loadBase(eventContentId: String?){
        if(!initBaseLoaded && eventContentId != null) {
            viewModelScope.launch {
                val result = contentRepository.getDetailMoreInfo(eventContentId)
                if (result is ContentResult.Success){
                    moreInfoData.value = result.data
                    initBaseLoaded = true
                }
            }
        }
    }
}
