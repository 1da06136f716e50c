package v3

import android.view.View
import com.calmevel.cloud.game.R
import com.calmevel.cloud.game.view.CloudGameView

object ViewUtils {
    /** The CloudGameView overlay added to the video view, if any. */
    fun findCloudGameView(view: View): CloudGameView? = view.findViewById(R.id.idButton)
}
