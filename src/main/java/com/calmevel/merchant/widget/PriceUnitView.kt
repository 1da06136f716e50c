/*
 * Shows a price across four text views: a currency symbol, the whole part, a dot-led fractional
 * part and a unit. The constructor reads the pu_* styleable attributes, applies sizes, bold flags
 * and colours, then fills the amount through setMoney. setMoney stores the raw string and splits
 * it at the dot. setAnimMoney either sets the amount at once or runs a ValueAnimator from the
 * stored amount to the new one. Each frame goes back through setMoney, so the stored string
 * matches what is shown.
 */
package com.calmevel.merchant.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calmevel.merchant.R
import com.vallario.expand.getDp
import com.vallario.expand.safetyExecute
import v4.PairEvaluator
import w4.SimpleAnimatorListener
import java.math.BigDecimal

class PriceUnitView : FrameLayout {

    private val symbolView: TextView
    private val moneyView: TextView
    private val centsView: TextView
    private val unitView: TextView
    /**
     * Raw string last given to setMoney, even when the views were left unchanged; it is the start
     * value of the next animation.
     */
    private var money = ""
    /**
     * Animation length in milliseconds, replaced by pu_duration in the constructor.
     */
    private var duration: Long = 500
    /**
     * Running count animation; it is cancelled before a new one starts, so two never write the
     * text at once.
     */
    private var animator: ValueAnimator? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.g0, this)
        symbolView = findViewById(R.id.Q1)
        moneyView = findViewById(R.id.d1)
        centsView = findViewById(R.id.b1)
        unitView = findViewById(R.id.a3)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.k)
        val symbol = typedArray.getString(R.styleable.k_pu_symbol)
        val unit = typedArray.getString(R.styleable.k_pu_unit)
        val textColor = typedArray.getColor(R.styleable.k_pu_textColor, Color.BLACK)
        // Dimensions arrive in pixels and the defaults go through getDp; applyTextStyle sets them
        // with COMPLEX_UNIT_PX, so they are not scaled a second time.
        val symbolSize = typedArray.getDimension(R.styleable.k_pu_symbolSize, 14f.getDp())
        val symbolTextBold = typedArray.getBoolean(R.styleable.k_pu_symbolBold, true)
        val moneySize = typedArray.getDimension(R.styleable.k_pu_moneySize, 24f.getDp())
        val moneyTextBold = typedArray.getBoolean(R.styleable.k_pu_moneyBold, true)
        val centsSize = typedArray.getDimension(R.styleable.k_pu_centsSize, 18f.getDp())
        val centTextBold = typedArray.getBoolean(R.styleable.k_pu_centsBold, true)
        val unitSize = typedArray.getDimension(R.styleable.k_pu_unitSize, 12f.getDp())
        val unitTextColor = typedArray.getColor(R.styleable.k_pu_unitTextColor, 0)
        val unitMarginLeft = typedArray.getDimension(R.styleable.k_pu_unitMarginLeft, 0f)
        val unitVisibility = typedArray.getInt(R.styleable.k_pu_unitVisibility, VISIBLE)
        val symbolVisibility = typedArray.getInt(R.styleable.k_pu_symbolVisibility, VISIBLE)
        val money = typedArray.getString(R.styleable.k_pu_money)
        duration = typedArray.getInt(R.styleable.k_pu_duration, 500).toLong()
        typedArray.recycle()

        setSymbol(symbol)
        setUnit(unit)
        setTextColor(textColor)
        applyTextStyle(symbolView, symbolSize, symbolTextBold)
        applyTextStyle(moneyView, moneySize, moneyTextBold)
        applyTextStyle(centsView, centsSize, centTextBold)
        applyTextStyle(unitView, unitSize, false)

        setUnitMargins(unitMarginLeft, 0f)
        // A unit colour of 0 counts as unset, so the unit follows the main text colour.
        if (unitTextColor != 0) {
            unitView.setTextColor(unitTextColor)
        } else {
            unitView.setTextColor(textColor)
        }
        setUnitVisibility(unitVisibility)
        setSymbolVisibility(symbolVisibility)

        if (!isInEditMode) {
            loadCustomFont()
        }

        // Without a pu_money attribute the view starts at "0.00". setAnimMoney treats that like
        // empty, so the first animated set jumps straight to its value.
        if (!TextUtils.isEmpty(money)) {
            setMoney(money)
        } else {
            setMoney("0.00")
        }
    }

    private fun setTextColor(color: Int) {
        symbolView.setTextColor(color)
        moneyView.setTextColor(color)
        centsView.setTextColor(color)
    }


    /**
     * A false flag leaves the current typeface as it is rather than removing bold.
     */
    fun applyTextStyle(view: TextView, textSize: Float, isBold: Boolean) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        if (isBold) {
            view.setTypeface(view.typeface, Typeface.BOLD)
        }
    }

    fun setUnitMargins(leftMargin: Float, bottomMargin: Float) {
        // The cast needs the unit view's parent in the inflated layout to be a ConstraintLayout.
        // Margins are truncated, so 4.7 px becomes 4.
        val layoutParams = unitView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = leftMargin.toInt()
        layoutParams.bottomMargin = bottomMargin.toInt()
        unitView.layoutParams = layoutParams
    }

    fun loadCustomFont() {
        val typeface = Typeface.createFromAsset(context.assets, "fonts/gotham_medium.otf")
        typeface?.let {
            moneyView.typeface = it
            centsView.typeface = it
        }
    }

    fun setAnimMoney(money: String?) {
        // Animation runs only from a real, non-zero starting amount; from "" or "0.00" the new
        // value is set directly.
        if (!TextUtils.isEmpty(this.money) && !TextUtils.equals(this.money, "0.00")) {
            safetyExecute { startMoneyAnimation(this, money) }
        } else {
            setMoney(money)
        }
    }

    fun setMoney(money: String?) {
        // Null is stored as "" and leaves the text views as they were.
        this.money = money.orEmpty()
        try {
            money?.apply {
                // Kotlin's split takes a literal dot. "12.50" gives whole "12" and cents ".50";
                // "12" hides the cents view; "1.2.3" shows "1" and ".2" and drops the rest.
                val split = split(".")
                if (split.isNotEmpty()) {
                    centsView.visibility = if (split.size > 1) VISIBLE else GONE
                    if (split.size > 1) {
                        val rvForward: String = split[0]
                        val rvAfter: String = split[1]
                        moneyView.text = rvForward
                        centsView.text = ".$rvAfter"
                    } else {
                        moneyView.text = split[0]
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    fun setSymbol(symbol: String?) {
        symbol?.apply {
            symbolView.text = symbol
        }
    }

    fun setSymbolVisibility(symbolVisibility: Int) {
        symbolView.visibility = symbolVisibility
    }

    fun setUnit(unit: String?) {
        unit?.apply {
            unitView.text = unit
        }
    }

    fun setUnitVisibility(unitVisibility: Int) {
        unitView.visibility = unitVisibility
    }

    companion object {

        private fun startMoneyAnimation(view: PriceUnitView, money: String?) {
            // Each frame rewrites view.money, so a restarted animation begins from the value last
            // shown, not from the old target.
            view.animator?.cancel()
            // Frames take the target's decimal places. An exponent form such as "1E+3" has a
            // negative scale, which is clamped to 0.
            var scale = BigDecimal(money).scale()
            if (scale <= 0) {
                scale = 0
            }
            // Both ends become doubles. A start of "12.50" and a target of "20" animate from 12.5
            // to 20.0, and each frame is formatted with scale 0.
            view.animator = ValueAnimator.ofObject(
                PairEvaluator(),
                BigDecimal(view.money).toDouble(),
                BigDecimal(money ?: "0").toDouble()
            ).apply {
                addUpdateListener { updateAnimatedMoney(scale, view, it) }
                addListener(AnimatorEndListener())
                interpolator = AccelerateDecelerateInterpolator()
                duration = view.duration
                start()
            }
        }


        /**
         * Each frame is truncated to the target scale: 12.347 at scale 2 becomes 12.34. The text
         * keeps that scale, so 12.50 shows as "12.50", and scale 0 gives "12".
         */
        private fun updateAnimatedMoney(scale: Int, view: PriceUnitView, it: ValueAnimator) {
            val value = it.animatedValue.toString()
            val newMoney = BigDecimal(value).setScale(scale, BigDecimal.ROUND_DOWN)
                .toPlainString()
            view.setMoney(newMoney)
        }
    }

    class AnimatorEndListener : SimpleAnimatorListener() {
        override fun onAnimationFinished() {}
    }


}
