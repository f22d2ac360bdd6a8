/*
 * Hands out ids from the stored "next_job_scheduler_id" counter. It returns the stored value and
 * saves its successor, and a missing value counts as 0.
 */
package androidx.work.impl.utils

import androidx.work.impl.model.Preference
import java.util.concurrent.Callable

class NextJobSchedulerIdCallable(val generator : IdGenerator, val maxId : Int) :
    Callable<Int> {
    override fun call(): Int {
        val minId = 0
        val process = generator
        val db = process.a
        val currentId = db.r().a("next_job_scheduler_id")
        val nextId1 = currentId?.toInt() ?: minId
        var nextId = nextId1

        if (nextId == Int.MAX_VALUE) {
            nextId = minId
        } else
            nextId += 1

        db.r().b(Preference("next_job_scheduler_id", nextId.toLong()))
        // Out of range, for example a stored 6 with maxId 5, the counter is reset to 1 and 0 is
        // returned instead.
        if (minId > nextId1 || nextId1 > maxId) {
            db.r().b(
                Preference(
                    "next_job_scheduler_id",
                    (minId + 1).toLong()
                )
            )
            return minId
        }
        return nextId1

    }
}
