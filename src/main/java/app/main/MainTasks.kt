package app.main

import com.android.cleanboost.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope

/** Runs guideHideJob as a coroutine body that Java code launches. */
class FastScanLaunchTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = guideHideJob(activity)
}

/** Runs storagePermissionWaiter as a coroutine body that Java code launches. */
class StorageAccessCheck(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = storagePermissionWaiter(activity)
}
