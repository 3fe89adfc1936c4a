package app.common.base.util.jobs

import kotlinx.coroutines.Job

object JobUtils {

    @JvmStatic
    fun addTo(job: Job, jobs: MutableList<Job>) {
        jobs.add(job)
    }

    /**
     * Cancels every job and empties the list.
     */
    @JvmStatic
    fun cancelAll(jobs: MutableList<Job>) {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }
}
