// Stand-in for the HoloCircularProgressBar view library, which no registry serves: it draws its
// progress (0 to 1) as a solid arc.
package stubs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class HoloCircularProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x33, 0x99, 0xCC) }

    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawArc(0f, 0f, width.toFloat(), height.toFloat(), -90f, 360f * progress, true, paint)
    }
}
