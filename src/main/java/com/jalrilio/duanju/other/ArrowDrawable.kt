/*
 * Draws a bubble background: a rounded rectangle with a diamond-shaped arrow sticking out of one
 * edge, plus an optional blurred shadow. Builder collects colors and sizes and checks the arrow
 * side and alignment. It then either returns the drawable or sets it as a view background with
 * matching padding. On each bounds change, onBoundsChange rebuilds the shared path from the
 * builder's values. draw fills that path twice, shadow first, scaled by the alpha last given to
 * setAlpha.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.hjq.base.R

import kotlin.math.max
import kotlin.math.min

class ArrowDrawable(private val builder: Builder) : Drawable() {

    /**
     * One paint serves both the shadow and fill passes; draw resets its mask filter and color for
     * each pass.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var path =Path()
    /**
     * Kept apart from paint.alpha because draw replaces the paint color, which also resets its
     * alpha; an opaque color with drawAlpha 128 draws at 128.
     */
    private var drawAlpha = 255

    class Builder(private val context: Context) {
        @ColorInt
        var color = ContextCompat.getColor(context, R.color.black)
        var shadowRadius = 0
        @ColorInt
        var shadowColor = ContextCompat.getColor(context, R.color.black20)
        /**
         * The dp_6 dimension truncated to whole pixels; it is how far the arrow reaches past the
         * box and half the arrow's width along the edge.
         */
        var arrowSize =
            context.resources.getDimension(R.dimen.dp_6).toInt()
        var cornerRadius =
            context.resources.getDimension(R.dimen.dp_4).toInt()
        var offsetX = 0
        var offsetY = 0

        // arrow gravity
        var arrowSide = 0

        // alignment
        var alignment = 0

        fun withColor(@ColorInt color: Int): Builder {
            this.color = color
            return this
        }

        fun withShadowColor(@ColorInt shadowColor: Int): Builder {
            this.shadowColor = shadowColor
            return this
        }

        fun withOffsetX(offsetX: Int): Builder {
            this.offsetX = offsetX
            return this
        }

        fun withOffsetY(offsetY: Int): Builder {
            this.offsetY = offsetY
            return this
        }

        /**
         * Resolves START or END to LEFT or RIGHT using the current layout direction. It accepts
         * only one of the four single edges; anything else, including CENTER, throws
         * IllegalArgumentException.
         */
        fun withArrowSide(gravity: Int): Builder {
            val absoluteGravity = Gravity.getAbsoluteGravity(gravity, context.resources.configuration.layoutDirection)
            if (absoluteGravity != Gravity.LEFT && absoluteGravity != Gravity.RIGHT &&
                absoluteGravity != Gravity.TOP && absoluteGravity != Gravity.BOTTOM
            ) {
                throw IllegalArgumentException("are you ok?")
            }
            arrowSide = absoluteGravity
            return this
        }

        fun withCornerRadius(cornerRadius: Int): Builder {
            this.cornerRadius = cornerRadius
            return this
        }

        fun withShadowRadius(shadowRadius: Int): Builder {
            this.shadowRadius = shadowRadius
            return this
        }

        fun withArrowSize(arrowSize: Int): Builder {
            this.arrowSize = arrowSize
            return this
        }

        /**
         * Must follow withArrowSide, since both the CENTER resolution and the checks read
         * arrowSide. CENTER becomes CENTER_VERTICAL for a left or right arrow and
         * CENTER_HORIZONTAL for a top or bottom arrow. LEFT or RIGHT is rejected for a left or
         * right arrow, TOP or BOTTOM for a top or bottom arrow, and other values throw. CENTER
         * with no side set stays CENTER and throws.
         */
        fun withAlignment(gravity: Int): Builder {
            var gravity = Gravity.getAbsoluteGravity(gravity, context.resources.configuration.layoutDirection)
            if (gravity == Gravity.CENTER) {
                if (arrowSide == Gravity.LEFT || arrowSide == Gravity.RIGHT) {
                    gravity = Gravity.CENTER_VERTICAL
                } else if (arrowSide == Gravity.TOP || arrowSide == Gravity.BOTTOM) {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }
            if (gravity != Gravity.CENTER_HORIZONTAL) {
                if (gravity != Gravity.LEFT && gravity != Gravity.RIGHT) {
                    if (gravity != Gravity.CENTER_VERTICAL) {
                        if (gravity != Gravity.TOP && gravity != Gravity.BOTTOM) {
                            throw IllegalArgumentException("are you ok?")
                        } else if (arrowSide == Gravity.TOP || arrowSide == Gravity.BOTTOM) {
                            throw IllegalArgumentException("are you ok?")
                        }
                    }
                } else if (arrowSide == Gravity.LEFT || arrowSide == Gravity.RIGHT) {
                    throw IllegalArgumentException("are you ok?")
                }
            }
            alignment = gravity
            return this
        }

        fun build(): Drawable {
            // Both fields start at 0, so build throws IllegalArgumentException until withArrowSide
            // and withAlignment have both been called.
            require(!(arrowSide == 0 || alignment == 0)) { "are you ok?" }
            return ArrowDrawable(this)
        }

        /**
         * Sets the built drawable as background first, so it throws under the same conditions as
         * build.
         */
        fun applyTo(view: View) {
            view.background = build()
            if (shadowRadius > 0 || arrowSize > 0) {
                // Padding is applied only when all four paddings are zero. arrowSize is added to
                // the side the arrow is on.
                if (view.paddingTop == 0 && view.paddingBottom == 0 && view.paddingLeft == 0 && view.paddingRight == 0) {
                    view.setPadding(
                        shadowRadius + if (arrowSide == Gravity.LEFT) arrowSize else 0,
                        shadowRadius + if (arrowSide == Gravity.TOP) arrowSize else 0,
                        shadowRadius + if (arrowSide == Gravity.RIGHT) arrowSize else 0,
                        shadowRadius + if (arrowSide == Gravity.BOTTOM) arrowSize else 0
                    )
                }
            }
        }
    }

    /**
     * The shadow pass uses an OUTER blur, painting only the glow outside the path, and the fill
     * pass then clears the filter and paints on top. Setting paint.color resets alpha to the
     * color's own alpha, which each pass then scales by drawAlpha.
     */
    override fun draw(canvas: Canvas) {
        if (builder.shadowRadius > 0) {
            paint.maskFilter = BlurMaskFilter(builder.shadowRadius.toFloat(), BlurMaskFilter.Blur.OUTER)
            paint.color = builder.shadowColor
            paint.alpha = paint.alpha * drawAlpha / 255
            canvas.drawPath(path, paint)
        }
        paint.maskFilter = null
        paint.color = builder.color
        paint.alpha = paint.alpha * drawAlpha / 255
        canvas.drawPath(path, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        val builder = builder
        path.reset()
        val workRect = RectF(bounds)
        // Insets by shadowRadius so the outer blur fits inside the bounds. The arrow side is then
        // pulled in by arrowSize to leave room for the tip, and the arrow centre goes on that
        // shrunken edge.
        workRect.inset(builder.shadowRadius.toFloat(), builder.shadowRadius.toFloat())
        val arrowPoint = PointF()
        when (builder.arrowSide) {
            Gravity.LEFT -> {
                workRect.left += builder.arrowSize.toFloat()
                arrowPoint.x = workRect.left
            }
            Gravity.TOP -> {
                workRect.top += builder.arrowSize.toFloat()
                arrowPoint.y = workRect.top
            }
            Gravity.RIGHT -> {
                workRect.right -= builder.arrowSize.toFloat()
                arrowPoint.x = workRect.right
            }
            Gravity.BOTTOM -> {
                workRect.bottom -= builder.arrowSize.toFloat()
                arrowPoint.y = workRect.bottom
            }
        }
        // Sets the coordinate along the edge: LEFT, TOP, RIGHT and BOTTOM place the centre
        // arrowSize inside the matching end of workRect, while the CENTER alignments use the
        // middle of the full bounds, not of workRect.
        when (builder.alignment) {
            Gravity.LEFT -> {
                arrowPoint.x = workRect.left + builder.arrowSize.toFloat()
            }
            Gravity.TOP -> {
                arrowPoint.y = workRect.top + builder.arrowSize.toFloat()
            }
            Gravity.RIGHT -> {
                arrowPoint.x = workRect.right - builder.arrowSize.toFloat()
            }
            Gravity.BOTTOM -> {
                arrowPoint.y = workRect.bottom - builder.arrowSize.toFloat()
            }
            Gravity.CENTER_VERTICAL -> {
                arrowPoint.y = bounds.height() / 2f
            }
            Gravity.CENTER_HORIZONTAL -> {
                arrowPoint.x = bounds.width() / 2f
            }
        }
        // Offsets are added before clamping, so they cannot push the arrow past the limits below.
        arrowPoint.x += builder.offsetX.toFloat()
        arrowPoint.y += builder.offsetY.toFloat()
        // Keeps the arrow between the rounded corners: its centre stays at least cornerRadius +
        // arrowSize from each end of its edge. For example, workRect from 10 to 110 with corner 8
        // and arrow 6 limits it to 24..96.
        when (builder.alignment) {
            Gravity.CENTER_HORIZONTAL, Gravity.LEFT, Gravity.RIGHT -> {
                arrowPoint.x = max(arrowPoint.x, workRect.left + builder.cornerRadius + builder.arrowSize)
                arrowPoint.x = min(arrowPoint.x, workRect.right - builder.cornerRadius - builder.arrowSize)
            }
            Gravity.CENTER_VERTICAL, Gravity.TOP, Gravity.BOTTOM -> {
                arrowPoint.y = max(arrowPoint.y, workRect.top + builder.cornerRadius + builder.arrowSize)
                arrowPoint.y = min(arrowPoint.y, workRect.bottom - builder.cornerRadius - builder.arrowSize)
            }
        }
        // Clamps the coordinate across the edge to workRect, so offsetX or offsetY cannot move the
        // arrow off the box edge.
        when (builder.arrowSide) {
            Gravity.LEFT, Gravity.RIGHT -> {
                arrowPoint.x = max(arrowPoint.x, workRect.left)
                arrowPoint.x = min(arrowPoint.x, workRect.right)
            }
            Gravity.TOP, Gravity.BOTTOM -> {
                arrowPoint.y = max(arrowPoint.y, workRect.top)
                arrowPoint.y = min(arrowPoint.y, workRect.bottom)
            }
        }
        // A diamond with half-diagonal arrowSize centred on the edge point: half overlaps the box
        // and the other half forms a triangle of height arrowSize. It winds clockwise on screen
        // like the rounded rect, so the overlap stays filled under the default winding fill.
        val arrowPath = Path()
        arrowPath.moveTo(arrowPoint.x - builder.arrowSize, arrowPoint.y)
        arrowPath.lineTo(arrowPoint.x, arrowPoint.y - builder.arrowSize)
        arrowPath.lineTo(arrowPoint.x + builder.arrowSize, arrowPoint.y)
        arrowPath.lineTo(arrowPoint.x, arrowPoint.y + builder.arrowSize)
        arrowPath.close()
        path.addRoundRect(
            workRect,
            builder.cornerRadius.toFloat(),
            builder.cornerRadius.toFloat(),
            Path.Direction.CW
        )
        path.addPath(arrowPath)
        // Requests a redraw with the rebuilt path.
        invalidateSelf()
    }

    /**
     * Also stored in drawAlpha, because draw overwrites the paint's alpha when it sets the color.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        drawAlpha = alpha
    }

    /**
     * The same paint draws both passes, so the filter affects shadow and fill alike.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
