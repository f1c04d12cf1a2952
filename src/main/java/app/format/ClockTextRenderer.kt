/*
 * Draws a digital clock face onto a Canvas in two styles: a large style over a scaled face bitmap,
 * with shadow outlines and offsets from the ClockConfig, and a compact style in fixed grey text on
 * black. applyConfig copies config values into the main and date paints, while the compact paints
 * are set once in init and never follow the config. Every draw method lays text out around a
 * centred colon, with the hour right-aligned before it, the minute left-aligned after it and AM/PM
 * before the hour, changing the shared paints' alignment as it goes. The face bitmap stays cached
 * until onConfigChanged or recycleBitmap marks it stale.
 */
package app.format

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.res.ResourcesCompat
import model.ClockConfig

class ClockTextRenderer(context: Context) {
    private val resources = context.resources
    private val density = resources.displayMetrics.density
    /**
     * Lazy, so the bundled drawable is loaded only when a face bitmap is built without face bytes
     * in the config.
     */
    private val backgroundDrawable by lazy {
        ResourcesCompat.getDrawable(resources, MiscIds.ID_7F08009E, null) as BitmapDrawable
    }
    /**
     * Starts true so the first large draw builds the face bitmap; ensureFaceBitmap clears it once
     * the bitmap exists.
     */
    private var shouldUpdate = true
    private var config = ClockConfig()
    private val timeFormat = FormatFlags()
    private val timeTextPaint = Paint()
    private val timeShadowPaint = Paint()
    private val compactTimeTextPaint = Paint()
    private val dateTextPaint = Paint()
    private val dateShadowPaint = Paint()
    private val compactDateTextPaint = Paint()
    private val amPmTextPaint = Paint()
    private val amPmShadowPaint = Paint()
    private val compactAmPmPaint = Paint()
    /**
     * setAntiAlias walks this list, so a paint must be listed here to follow the anti-alias
     * setting.
     */
    private val allPaints = listOf(
        timeTextPaint, timeShadowPaint, compactTimeTextPaint, dateTextPaint, dateShadowPaint,
        compactDateTextPaint, amPmTextPaint, amPmShadowPaint, compactAmPmPaint
    )
    private val fillPaints = listOf(timeTextPaint, dateTextPaint, amPmTextPaint)
    /**
     * Shadow paints are 2 px outlines drawn first at the same point as their fill paint, so the
     * fill covers the inner half of the stroke and leaves a rim.
     */
    private val strokePaints = listOf(timeShadowPaint, dateShadowPaint, amPmShadowPaint)
    /**
     * These initialisers read resources, so they must stay below its declaration, and the init
     * block reads them, so it must stay below them.
     */
    private val defaultTypeface = loadTypeface(0)
    private val defaultTextSize = resolveDimension(2)
    private val defaultTextColor = Color.parseColor("#aaaaaa")
    private var currentFaceBitmap: Bitmap? = null

    init {
        setAntiAlias(true)
        fillPaints.forEach { paint ->
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 0f
        }
        strokePaints.forEach { paint ->
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 2f
        }
        compactTimeTextPaint.apply {
            textSize = defaultTextSize
            color = defaultTextColor
            typeface = defaultTypeface
        }
        compactDateTextPaint.apply {
            textSize = defaultTextSize
            color = defaultTextColor
            typeface = defaultTypeface
        }
        compactAmPmPaint.apply {
            textSize = defaultTextSize / 2
            color = defaultTextColor
            typeface = defaultTypeface
        }
        dateTextPaint.textAlign = Paint.Align.CENTER
        dateShadowPaint.textAlign = Paint.Align.CENTER
        compactDateTextPaint.textAlign = Paint.Align.CENTER
        // Applies the default ClockConfig so the main and date paints have a size, colour and
        // typeface before the first draw.
        onConfigChanged(config)
    }

    private fun resolveColor(index: Int): Int{
        return ResourcesCompat.getColor(resources, DisplayTables.getIconResId(index), null)
    }

    private fun loadTypeface(index: Int): Typeface {
        return DisplayTables.getTypeface(index)
    }

    /**
     * Picks the contrasting shadow colour: colour index 1 gives colour 0, and any other index,
     * including 0, gives colour 1.
     */
    private fun resolveSecondaryColor(colorIndex: Int) = if (colorIndex == 1) {
        resolveColor(0)
    } else {
        resolveColor(1)
    }

    private fun resolveDimension(index: Int) = resources.getDimension(DisplayTables.getSizeResId(index))

    @JvmName("bundledBackgroundDrawable") private fun getBackgroundDrawable() = backgroundDrawable

    private fun shouldShowAmPm(): Boolean {
        return timeFormat.isAmPm() && timeFormat.isTwelveHour()
    }

    // Rebuilds the scaled face bitmap only after a config change; falls back to the bundled drawable
    private fun ensureFaceBitmap(size: Int) {
        // A change in canvas size alone does not rebuild the bitmap. Only onConfigChanged and
        // recycleBitmap set shouldUpdate again.
        if (!shouldUpdate) {
            return
        }
        val sourceBitmap = config.faceBytes()?.let { bytes ->
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } ?: getBackgroundDrawable().bitmap
        // Scaled to a size by size square with filtering, whatever the source's aspect ratio.
        currentFaceBitmap = Bitmap.createScaledBitmap(sourceBitmap, size, size, true)
        shouldUpdate = false
    }

    fun drawLargeTime(canvas: Canvas, hour: Int, minute: Int, date: String) {
        val width = canvas.width
        // The face bitmap is a square as wide as the larger edge, drawn at the origin, so on a 400
        // x 600 canvas a 600 x 600 bitmap overhangs the right edge by 200.
        val largestEdge = width.coerceAtLeast(canvas.height)
        val showShadow = config.showShadow()
        // Integer half width plus the offset in dp times density: width 1081, offset 10 and
        // density 2 give 540 + 20 = 560.
        val centerX = config.horizontalOffset() * density + width / 2
        // The offset alone is the time baseline, measured from the top edge: offset 100 at density
        // 2 puts the baseline at y = 200.
        val baseY = config.verticalOffset() * density
        val formattedHour = formatHour(hour, timeFormat)
        val formattedMinute = formatMinute(minute, timeFormat)
        val amPmLabel = if (shouldShowAmPm()) amPmLabel(hour) else null

        // Clears the whole canvas to black first, so the caller need not paint a background.
        canvas.drawColor(Color.BLACK)
        ensureFaceBitmap(largestEdge)
        currentFaceBitmap?.let { bitmap ->
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        }

        // The paints are shared between draws, so each alignment is set right before the text that
        // needs it.
        timeTextPaint.textAlign = Paint.Align.CENTER
        timeShadowPaint.textAlign = Paint.Align.CENTER
        if (showShadow) {
            canvas.drawText(":", centerX, baseY, timeShadowPaint)
        }
        canvas.drawText(":", centerX, baseY, timeTextPaint)

        // Half the colon width: a colon 20 px wide at centerX 540 ends the hour at 530 and starts
        // the minute at 550.
        val colonWidth = timeTextPaint.measureText(":") / 2
        val hourEndX = centerX - colonWidth
        val minuteStartX = centerX + colonWidth
        timeTextPaint.textAlign = Paint.Align.RIGHT
        timeShadowPaint.textAlign = Paint.Align.RIGHT
        if (showShadow) {
            canvas.drawText(formattedHour, hourEndX, baseY, timeShadowPaint)
        }
        canvas.drawText(formattedHour, hourEndX, baseY, timeTextPaint)

        timeTextPaint.textAlign = Paint.Align.LEFT
        timeShadowPaint.textAlign = Paint.Align.LEFT
        if (showShadow) {
            canvas.drawText(formattedMinute, minuteStartX, baseY, timeShadowPaint)
        }
        canvas.drawText(formattedMinute, minuteStartX, baseY, timeTextPaint)

        if (amPmLabel != null) {
            amPmTextPaint.textAlign = Paint.Align.RIGHT
            amPmShadowPaint.textAlign = Paint.Align.RIGHT
            // Ends the label where the hour text begins; measureText ignores alignment, so the
            // LEFT setting above does not change the width.
            val amPmX = hourEndX - timeTextPaint.measureText(formattedHour)
            if (showShadow) {
                canvas.drawText(amPmLabel, amPmX, baseY, amPmShadowPaint)
            }
            canvas.drawText(amPmLabel, amPmX, baseY, amPmTextPaint)
        }

        val dateMetrics = dateTextPaint.fontMetrics
        // top is negative, so this drops the date by the font's top-to-baseline height plus
        // leading: top -30 and leading 0 put the date 30 px below the time baseline.
        val dateY = baseY + (dateMetrics.leading - dateMetrics.top)
        // The date shadow has its own flag, independent of showShadow.
        if (config.showDateShadow()) {
            canvas.drawText(date, centerX, dateY, dateShadowPaint)
        }
        canvas.drawText(date, centerX, dateY, dateTextPaint)
    }

    /**
     * Compact style: no face bitmap, no shadows and no config offsets; the baseline sits at a
     * fixed 80 dp, 160 px at density 2, in the fixed default grey size and typeface.
     */
    fun drawCompactTime(canvas: Canvas, hour: Int, minute: Int, date: String) {
        val centerX = (canvas.width / 2).toFloat()
        val baseY = 80 * density
        val formattedHour = formatHour(hour, timeFormat)
        val formattedMinute = formatMinute(minute, timeFormat)
        val amPmLabel = if (shouldShowAmPm()) amPmLabel(hour) else null

        canvas.drawColor(Color.BLACK)
        compactTimeTextPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(":", centerX, baseY, compactTimeTextPaint)

        val colonWidth = compactTimeTextPaint.measureText(":") / 2
        val hourEndX = centerX - colonWidth
        compactTimeTextPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(formattedHour, hourEndX, baseY, compactTimeTextPaint)
        compactTimeTextPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(formattedMinute, centerX + colonWidth, baseY, compactTimeTextPaint)

        if (amPmLabel != null) {
            compactAmPmPaint.textAlign = Paint.Align.RIGHT
            canvas.drawText(amPmLabel, hourEndX - compactTimeTextPaint.measureText(formattedHour), baseY, compactAmPmPaint)
        }

        val dateMetrics = compactDateTextPaint.fontMetrics
        val dateY = baseY + (dateMetrics.leading - dateMetrics.top)
        canvas.drawText(date, centerX, dateY, compactDateTextPaint)
    }

    /**
     * One time alone in the compact style, with the given flags instead of the config's: no date,
     * no photo, no shadow. The caller has painted the background; the text is centred on the canvas.
     */
    fun drawTime(canvas: Canvas, hour: Int, minute: Int, format: FormatFlags) {
        val centerX = (canvas.width / 2).toFloat()
        val metrics = compactTimeTextPaint.fontMetrics
        // Centres the glyphs vertically around the integer half height: height 200, ascent -40 and
        // descent 10 give 100 - (-15) = 115.
        val baseY = canvas.height / 2 - (metrics.ascent + metrics.descent) / 2
        val formattedHour = formatHour(hour, format)
        val formattedMinute = formatMinute(minute, format)
        val amPmLabel = if (format.isAmPm() && format.isTwelveHour()) amPmLabel(hour) else null

        compactTimeTextPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(":", centerX, baseY, compactTimeTextPaint)

        val colonWidth = compactTimeTextPaint.measureText(":") / 2
        val hourEndX = centerX - colonWidth
        compactTimeTextPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(formattedHour, hourEndX, baseY, compactTimeTextPaint)
        compactTimeTextPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(formattedMinute, centerX + colonWidth, baseY, compactTimeTextPaint)

        if (amPmLabel != null) {
            compactAmPmPaint.textAlign = Paint.Align.RIGHT
            canvas.drawText(amPmLabel, hourEndX - compactTimeTextPaint.measureText(formattedHour), baseY, compactAmPmPaint)
        }
    }

    fun recycleBitmap() {
        // The reference is dropped, so the next large draw rebuilds the bitmap.
        currentFaceBitmap?.recycle()
        currentFaceBitmap = null
        shouldUpdate = true
    }

    /**
     * Reaches all nine paints in allPaints, whether fill, shadow or compact.
     */
    fun setAntiAlias(enabled: Boolean) {
        allPaints.forEach { paint ->
            paint.isAntiAlias = enabled
        }
    }

    /**
     * Unlike applyConfig alone, this marks the face bitmap stale, so the next large draw decodes
     * the config's face bytes again.
     */
    fun onConfigChanged(config: ClockConfig) {
        shouldUpdate = true
        applyConfig(config)
    }

    /**
     * Calling this alone updates the paints but keeps the cached face bitmap.
     */
    fun applyConfig(config: ClockConfig) {
        this.config = config
        timeFormat.setFlags(this.config.flagsValue())

        val textSize = resolveDimension(this.config.mainTextSize())
        timeTextPaint.textSize = textSize
        timeShadowPaint.textSize = textSize
        // AM/PM text is half the time size and copies the time colours, so it follows the time's
        // style.
        amPmTextPaint.textSize = textSize / 2
        amPmShadowPaint.textSize = amPmTextPaint.textSize
        timeTextPaint.color = resolveColor(this.config.mainTextColor())
        timeShadowPaint.color = resolveSecondaryColor(this.config.mainTextColor())
        amPmTextPaint.color = timeTextPaint.color
        amPmShadowPaint.color = timeShadowPaint.color

        val mainTypeface = loadTypeface(this.config.mainTypefaceIndex())
        timeTextPaint.typeface = mainTypeface
        // Shadows share size and typeface with their fill so the outline lines up with the glyphs.
        timeShadowPaint.typeface = mainTypeface
        amPmTextPaint.typeface = mainTypeface
        amPmShadowPaint.typeface = mainTypeface

        val dateTextSize = resolveDimension(this.config.dateTextSize())
        dateTextPaint.textSize = dateTextSize
        dateShadowPaint.textSize = dateTextSize
        dateTextPaint.color = resolveColor(this.config.dateTextColor())
        dateShadowPaint.color = resolveSecondaryColor(this.config.dateTextColor())

        val dateTypeface = loadTypeface(this.config.dateTypefaceIndex())
        dateTextPaint.typeface = dateTypeface
        dateShadowPaint.typeface = dateTypeface
    }

    companion object {
        private val AM_PM_LABELS = arrayOf("AM", "PM")

        // Pads single-digit values with a leading space instead of a zero
        fun formatSpacePadded(hour: Int): String {
            // 7 gives " 7" and 12 gives "12".
            return if (hour < 10) " $hour" else hour.toString()
        }

        fun formatTwoDigits(value: Int): String {
            // 7 gives "07"; values with three or more digits are not cut.
            return "%02d".format(value)
        }

        fun amPmLabel(hour: Int): String {
            // Hours 0 to 11 give AM and 12 upward give PM.
            return AM_PM_LABELS[if (hour < 12) 0 else 1]
        }

        fun formatHour(hour: Int, format: FormatFlags): String {
            return if (format.isTwelveHour()) {
                // Hours 0 and 12 both map to 0 here, and 13 gives 1; with isTwelveTwentyFour set,
                // 0 shows as 12, otherwise as "00" or " 0".
                val twelveHour = hour % 12
                val formattedHour = if (format.isTwelveTwentyFour() && twelveHour == 0) 12 else twelveHour
                if (format.isSpacePadding()) formatSpacePadded(formattedHour) else formatTwoDigits(formattedHour)
            } else {
                // With isTwelveTwentyFour set, hour 0 shows as 24 instead of 0.
                val formattedHour = if (format.isTwelveTwentyFour() && hour == 0) 24 else hour
                if (format.isSpacePadding()) formatSpacePadded(formattedHour) else formatTwoDigits(formattedHour)
            }
        }

        fun formatMinute(minute: Int, format: FormatFlags): String {
            // Space padding applies to minutes too: 5 gives " 5" rather than "05".
            return if (format.isSpacePadding()) formatSpacePadded(minute) else formatTwoDigits(minute)
        }
    }
}
