/*
 * Runs a full clean from the UI layer and republishes cleaner callbacks as LiveData. startCleaning
 * resets the shared state in CleanManager, sets cleaning to true, then runs every cleaner in turn
 * on CleanManager.scope before merging their results into itemsByType. Progress and path callbacks
 * post values from any thread. Done callbacks clear the cleaning flag two seconds later on
 * viewModelScope.
 */
package app.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clean.CleanManager
import app.clean.ContinuationCleanListener
import app.clean.listener.CleanListener
import app.cleaner.model.CleanItem
import app.storage.AppStore
import com.android.cleanboost.base.App
import com.android.cleanboost.clean.data.CleanerType
import com.speed.shivers.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Random

open class CleanViewModel : ViewModel(), CleanListener {
    val cleanedSize = MutableLiveData(0L)
    val currentPath = MutableLiveData("")
    var cleaning = MutableLiveData(false)

    override fun onCleanerDone(cleanerType: CleanerType) {
        scheduleCleaningFlagReset()
    }

    override fun onCleanerStart(cleanerType: CleanerType) {
        // setValue must run on the main thread, which holds when startCleaning calls this
        // directly.
        cleaning.value = true
    }

    override fun onCleanDone() {
        scheduleCleaningFlagReset()
    }

    override fun onProgress(cleanerType: CleanerType, current: Long, cleaned: Long) {
        // postValue is used because the cleaners report from CleanManager's background lane.
        cleanedSize.postValue(cleaned)
    }

    override fun onPathCleaned(path: String) {
        currentPath.postValue(path)
    }

    private fun scheduleCleaningFlagReset() {
        viewModelScope.launch {
            delay(2000L)
            // viewModelScope runs on the main dispatcher, so setting the value directly is allowed
            // here.
            cleaning.value = false
        }
    }

    fun startCleaning() {
        // cleaning stays true until two seconds after a done callback, so calls inside that window
        // are ignored.
        if (cleaning.value == true) return
        if (CleanManager.cleanJob?.isActive == true) CleanManager.cleanJob?.cancel()
        CleanManager.itemsByType.clear()
        onCleanerStart(CleanerType.ALL)
        CleanManager.totalCleanedSize = 0L
        CleanManager.cleanJob = CleanManager.scope.launch {
            // 执行我们的清理器
            for (cleaner in CleanManager.cleaners) {
                // The loop moves to the next cleaner only after the continuation given to
                // ContinuationCleanListener is resumed, so the cleaners run strictly one after
                // another.
                suspendCancellableCoroutine { cancellableContinuation ->
                    cleaner.start(ContinuationCleanListener(this@CleanViewModel, cancellableContinuation))
                }
            }

            for (cleaner in CleanManager.cleaners) {
                // Results are merged only after every cleaner has finished, and putAll lets a
                // later cleaner replace an earlier cleaner's list for the same type.
                CleanManager.itemsByType.putAll(cleaner.results)
            }
            if (AppStore.instance.mmkv.getBoolean("occurDeleteApp", false)) {
                val cleanerType = CleanerType.Residual
                val items = ArrayList<CleanItem>()
                val item = CleanItem(null, null, 0, false, null, null, cleanerType, 63)
                item.name = App.context.resources.getString(R.string.residual_title).toLowerCase()
                // nextInt(5,240,833) returns 0 to 5,240,832, so the size falls between 2,048 and
                // 5,242,880 bytes.
                item.size = 1024L * 2 + Random().nextInt(1024 * 5120 - 1024 * 2 + 1)
                CleanManager.totalCleanedSize += item.size
                items.add(item)
                CleanManager.itemsByType[cleanerType] = items
            }
            this@CleanViewModel.onCleanerDone(CleanerType.ALL)
        }
    }
}
