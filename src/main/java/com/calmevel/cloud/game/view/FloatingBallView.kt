/*
 * Wraps a supplied content view in a FrameLayout and stacks above it a full-size mask, a draggable
 * ball, a trusteeship panel and a back button. A ViewDragHelper drives dragging: the ball moves on
 * both axes, while the trusteeship view moves only horizontally. When the ball is released it
 * settles flush against its nearest edge. Three seconds later snapToEdge slides it half off that
 * edge, dims it and swaps its icon. Each drag position is stored in offsetX/offsetY, and onLayout
 * reapplies those values after every layout pass. Pending snaps live on uiHandler, so cancelSnap
 * or the start of a drag drops them all.
 */
package com.calmevel.cloud.game.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.blankj.utilcode.util.ThreadUtils
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.R
import com.calmevel.cloud.game.bean.CloudGameConfigBean
import com.privilin.hmcp.widgets.HmcpVideoView
import com.vallario.expand.getDp

/**
 * 云游戏操作悬浮窗
 */
class FloatingBallView(context: Context, view: View) :
    FrameLayout(context, null) {

    /**
     * Created in init; the touch overrides and every slide or settle animation go through it.
     */
    private var dragHelper: ViewDragHelper? = null

    /**
     * Holds the last position reported by onViewPositionChanged, for whichever of the two
     * draggable views moved. The ball and the trusteeship view share these values. onLayout and
     * restorePosition put the visible floater back here.
     */
    private var offsetY = 0
    private var offsetX = 0

    private var settingPanel: GameSettingPanelView? = null
    private var config: CloudGameConfigBean? = null

    /**
     * Holds the edge the ball last settled against. locatePosition sets it on release and
     * snapToEdge reads it; a snap queued before any drag uses 左.
     */
    private var edgePosition = ViewPosition.左

    /**
     * Set to 移动中状态 when a drag starts, 可点击状态 after a release or an unfolding snap, and 收起状态 after
     * a tuck. The ball's click handler branches on it.
     */
    private var status = ViewStatus.可点击状态
    /**
     * Gives the ball's width and height in raw pixels, with no getDp conversion.
     */
    private val ballSize = 120

    private var maskView: View
    private var ballView: FloatBottomView
    private var trusteeshipView: GameTrusteeshipView
    private var backButton: BackButtonView
    private val uiHandler: UiHandler

    /**
     * Bound to the main looper and used only as a queue for postDelayed snap runnables, so
     * removeCallbacksAndMessages(null) cancels every pending snap at once.
     */
    class UiHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // 不处理消息，仅用于延迟任务
            when (msg.what) {
            }
        }
    }

    init {
        maskView = View(context)
        maskView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        ballView = FloatBottomView(context)
        ballView.layoutParams = LayoutParams(ballSize, ballSize)
        ballView.isClickable = true
        // INVISIBLE rather than GONE, so the ball still gets measured and laid out and its size is
        // known before setFloatButtonGone shows it.
        ballView.visibility = View.INVISIBLE
        // If the ball is tucked, pending snaps are cleared, an immediate unfolding snap to the
        // same edge is queued, and then a 3-second tuck follows. Otherwise only a new 3-second
        // tuck is queued. Either way the setting panel toggles.
        ballView.setOnClickListener {
            ballView.alpha = 1.0f
            if (status == ViewStatus.收起状态) {
                // The zero-delay snap still runs on a later main-loop pass, so resetIcon below
                // takes effect first.
                cancelSnap()
                scheduleSnap(true)
                scheduleSnap(false)
                ballView.resetIcon()
            } else {
                scheduleSnap(false)
            }

            refreshSettingPanel()
        }
        trusteeshipView = GameTrusteeshipView(context)
        val pxH = 42.getDp()
        trusteeshipView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, pxH)
        trusteeshipView.visibility = View.INVISIBLE


        backButton = BackButtonView(context)
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.setMargins(26.getDp(), 60.getDp(), 0, 0)
        backButton.layoutParams = params
        backButton.visibility = View.INVISIBLE

        uiHandler = UiHandler(Looper.getMainLooper())
        //Child order:游戏内容 - 操作遮罩 - 悬浮按钮
        addView(view)
        addView(maskView)
        addView(ballView)
        addView(trusteeshipView)
        addView(backButton)
        dragHelper =
            ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
                // Only the ball and the trusteeship view can be captured; touches on the mask, the
                // back button or the content are never dragged.
                override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                    return child == ballView || child == trusteeshipView
                }

                // A range above zero lets ViewDragHelper start a horizontal drag even when the
                // child is clickable. The trusteeship entry uses the ball's width, not its own.
                override fun getViewHorizontalDragRange(child: View): Int {
                    return when (child) {
                        ballView -> {
                            width - ballView.width
                        }
                        trusteeshipView -> {
                            width - ballView.width
                        }
                        else -> {
                            0
                        }
                    }
                }

                // Zero here, together with the clamp below, keeps the trusteeship view from ever
                // moving vertically.
                override fun getViewVerticalDragRange(child: View): Int {
                    return when (child) {
                        ballView -> {
                            height - ballView.height
                        }
                        trusteeshipView -> {
                            0
                        }
                        else -> {
                            0
                        }
                    }
                }

                // Keeps the child inside the padded bounds. For example, with width 1080, a
                // 120-pixel ball and no padding, left is held between 0 and 960.
                override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                    return when (child) {
                        ballView -> {
                            val paddingLeft = paddingLeft
                            val rightBound: Int = measuredWidth - ballView.width - paddingRight
                            Math.min(Math.max(left, paddingLeft), rightBound)
                        }
                        trusteeshipView -> {
                            val paddingLeft = paddingLeft
                            val rightBound: Int = measuredWidth - trusteeshipView.width - paddingRight
                            Math.min(Math.max(left, paddingLeft), rightBound)
                        }
                        else -> {
                            0
                        }
                    }
                }

                override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                    return when (child) {
                        ballView -> {
                            val paddingTop = paddingTop
                            val bottomBound: Int = measuredHeight - ballView.height - paddingBottom
                            Math.min(Math.max(top, paddingTop), bottomBound)
                        }
                        trusteeshipView -> {
                            // Pins the trusteeship view's top at 0 during any drag.
                            0
                        }
                        else -> {
                            0
                        }
                    }
                }

                // State 1 is ViewDragHelper.STATE_DRAGGING. Unless the ball is GONE, any drag
                // start cancels queued snaps and shows the alternate icon; this includes a drag of
                // the trusteeship view.
                override fun onViewDragStateChanged(state: Int) {
                    super.onViewDragStateChanged(state)
                    if (ballView.visibility == View.GONE) return
                    if (state == 1) {
                        status = ViewStatus.移动中状态
                        uiHandler.removeCallbacksAndMessages(null)
                        ballView.showAltIcon()
                    }
                }

                // Only a ball release is handled. It picks the nearest edge from the ball's
                // current top-left, settles the ball flush to that edge and keeps the other
                // coordinate, then queues the delayed tuck.
                override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                    super.onViewReleased(releasedChild, xvel, yvel)

                    if (releasedChild == ballView) {
                        // These are the coordinates that place the ball flush with the bottom and
                        // right edges.
                        val bottom: Int = height - ballView.height
                        val right: Int = width - ballView.width

                        val left: Int = ballView.x.toInt()
                        val top = ballView.y.toInt()

                        val position = locatePosition(
                            ballView.x,
                            ballView.y
                        )
                        this@FloatingBallView.edgePosition = position
                        when (position) {
                            ViewPosition.左 -> {
                                dragHelper?.settleCapturedViewAt(
                                    0,
                                    top
                                )
                            }
                            ViewPosition.上 -> {
                                dragHelper?.settleCapturedViewAt(
                                    left,
                                    0
                                )
                            }
                            ViewPosition.右 -> {
                                dragHelper?.settleCapturedViewAt(
                                    right,
                                    top
                                )
                            }
                            ViewPosition.下 -> {
                                dragHelper?.settleCapturedViewAt(
                                    left,
                                    bottom
                                )
                            }

                        }
                        // Starts the frame loop in computeScroll that animates the settle.
                        invalidate()
                        scheduleSnap(false)
                        status = ViewStatus.可点击状态
                        ballView.resetIcon()
                    }

                }

                override fun onViewPositionChanged(
                    changedView: View,
                    left: Int,
                    top: Int,
                    dx: Int,
                    dy: Int
                ) {
                    super.onViewPositionChanged(changedView, left, top, dx, dy)
                    // Settle and slide animations also report here, so the offsets follow the ball
                    // into its tucked position too.
                    offsetY = top
                    offsetX = left
                }
            })
        // At construction both offsets are still 0, so this targets the top-left corner.
        restorePosition()
    }

    fun showTrusteeship(
        desc: String = " 请登录您要出租的账号",
        btn: String = "我已登录"
    ) {
        trusteeshipView.setDescAndButtonText(desc, btn)
        trusteeshipView.show()
    }

    /**
     * Advances any settle or smooth-slide animation by one step per frame. It keeps invalidating
     * until the helper reports it has finished.
     */
    override fun computeScroll() {
        if (dragHelper?.continueSettling(true) == true) {
            invalidate()
        }
    }

    /**
     * With a non-null event, the helper alone decides. Once a drag of a capturable child passes
     * touch slop, this container takes over the gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return ev?.let { dragHelper?.shouldInterceptTouchEvent(it) ?: false } ?: super.onInterceptTouchEvent(
            ev
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The super call puts children back at their default positions, which would undo any drag.
        // The visible floater is then moved to the stored offsets: the ball if visible, else the
        // trusteeship view, else the ball.
        super.onLayout(changed, left, top, right, bottom)
        val targetView = when {
            ballView.visibility == View.VISIBLE -> {
                ballView
            }
            trusteeshipView.visibility == View.VISIBLE -> {
                trusteeshipView
            }
            else -> {
                ballView
            }
        }
        targetView.layout(
            offsetX,
            offsetY,
            offsetX + targetView.width,
            offsetY + targetView.height
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Always returns true, so every touch that reaches this container keeps feeding the
        // helper.
        event?.let { dragHelper?.processTouchEvent(it) }
        return true
    }

    /**
     * Finds the ball's centre from its top-left corner and measures the distance to each edge. The
     * smallest distance wins; on a tie, indexOf picks the first in the order left, top, right,
     * bottom. For example, with a 1080x1920 container and a 120 ball at (900,500), the centre is
     * (960,560) and the distances are 960, 560, 120 and 1360, giving 右.
     */
    private fun locatePosition(touchX: Float, touchY: Float): ViewPosition {
        // 屏幕的范围
        val containerWidth = measuredWidth - paddingLeft - paddingRight
        val containerHeight = measuredHeight - paddingTop - paddingBottom

        // 悬浮球的尺寸
        val inputHeight = ballView.height
        val inputWidth = ballView.width

        // 计算悬浮球中心点
        val centerX = touchX + inputWidth / 2
        val centerY = touchY + inputHeight / 2

        // 计算到各边的距离
        val distances = arrayListOf(
            centerX, // position 0: 左边距离
            centerY, // position 1: 上边距离
            containerWidth - centerX, // position 2: 右边距离
            containerHeight - centerY  // position 3: 下边距离
        )

        val minDistance = distances.minOrNull()

        val nearestEdge: ViewPosition? = if (minDistance != null) {
            when (distances.indexOf(minDistance)) {
                0 -> {
                    ViewPosition.左
                }
                2 -> {
                    ViewPosition.右
                }
                1 -> {
                    ViewPosition.上
                }
                3 -> {
                    ViewPosition.下
                }
                else -> {
                    ViewPosition.左
                }
            }
        } else {
            ViewPosition.左
        }

        return nearestEdge ?: ViewPosition.左
    }

    /**
     * Animates the ball to the stored offsets; computeScroll carries the motion.
     */
    fun restorePosition() {
        dragHelper?.smoothSlideViewTo(
            ballView,
            offsetX,
            offsetY
        )
        invalidate()
    }

    /**
     * Looks up settingPanel by id in this view's subtree, including the wrapped content. Until
     * this runs, refreshSettingPanel does nothing.
     */
    fun bindConfig(config: CloudGameConfigBean) {
        this.config = config
        settingPanel = findViewById(R.id.idIcon)
        // For the matching user type, a tuck is queued and the ball starts at (0,200) raw pixels.
        // Otherwise it starts at (16dp,0) and the trusteeship view is set up with the video view
        // found by id. The new offsets apply on the next layout pass.
        if (config.userType == CloudGameSDK.cloudUserType) {
            scheduleSnap(false)
            this.offsetY = 200
            this.offsetX = 0
        } else {
            this.offsetY = 0
            this.offsetX = 16.getDp()
            trusteeshipView.initView(config, findViewById<HmcpVideoView>(R.id.idHint))
        }
    }

    fun release() {
    }

    /**
     * Posts to uiHandler so cancelSnap can remove the task. With showTips the delay is 0; without
     * it the delay is 3000 ms.
     */
    private fun scheduleSnap(showTips: Boolean) {
        uiHandler.postDelayed({
            snapToEdge(showTips)
        }, if (showTips) 0L else 3000L)
    }

    /**
     * With showTips the ball slides flush to edgePosition and is fully visible. Without it the
     * ball slides half past the edge, for example to x = -60 on the left, or 960 + 60 = 1020 on
     * the right with width 1080.
     */
    private fun snapToEdge(showTips: Boolean) {
        val bottom: Int = height - ballView.height
        val right: Int = width - ballView.width

        val left: Int = ballView.x.toInt()
        val top = ballView.y.toInt()

        val ballHeight = ballView.height / 2
        val ballWidth = ballView.width / 2
        when (edgePosition) {
            ViewPosition.左 -> {
                dragHelper?.smoothSlideViewTo(
                    ballView,
                    if (showTips) 0 else -ballWidth,
                    top
                )
            }
            ViewPosition.上 -> {
                dragHelper?.smoothSlideViewTo(
                    ballView,
                    left,
                    if (showTips) 0 else -ballHeight
                )
            }
            ViewPosition.右 -> {
                dragHelper?.smoothSlideViewTo(
                    ballView,
                    if (showTips) right else right + ballHeight,
                    top
                )
            }
            ViewPosition.下 -> {
                dragHelper?.smoothSlideViewTo(
                    ballView,
                    left,
                    if (showTips) bottom else bottom + ballHeight
                )
            }
        }
        invalidate()
        // Status changes at once, before the slide animation has finished.
        status = if (showTips) ViewStatus.可点击状态 else ViewStatus.收起状态
        // Only a tuck swaps in the edge icon and halves alpha; the ball's click handler restores
        // alpha to 1.
        if (!showTips) {
            ballView.setEdgeIcon(edgePosition)
            ballView.alpha = 0.5F
        }
    }

    /**
     * Removes every queued snap, whether unfolding or tucking.
     */
    fun cancelSnap() {
        uiHandler.removeCallbacksAndMessages(null)
    }

    fun setFloatButtonGone(gone: Boolean, delay: Long) {
        // Posting defers the change to the UI thread queue, so callers on any thread can use it.
        post {
            applyVisibilityDelayed(gone, delay)
        }
    }

    private fun applyVisibilityDelayed(gone: Boolean, delay: Long) {
        if (gone) {
            ballView.visibility = View.GONE
        } else {
            ballView.visibility = View.VISIBLE
        }
        // The delayed panel toggle runs through ThreadUtils, not uiHandler, so cancelSnap does not
        // remove it.
        if (delay != 0L) {
            ThreadUtils.runOnUiThreadDelayed({
                refreshSettingPanel()
            }, delay)
        }
    }

    /**
     * Attaching a listener is also what makes the back button visible.
     */
    fun setBackButtonListener(listener: OnClickListener) {
        this.backButton.setOnClickListener(listener)
        backButton.visibility = View.VISIBLE
    }

    /**
     * Flips the panel between shown and hidden; does nothing while settingPanel is null.
     */
    fun refreshSettingPanel() {
        settingPanel?.let {
            if (it.isShowing()) {
                it.hide()
            } else {
                it.show()
            }
        }
    }

    /**
     * Stacks two full-size image views, and setAltVisible keeps exactly one of them visible. The
     * main icon changes per edge when the ball is tucked and returns to the default afterwards.
     */
    class FloatBottomView(
        context: Context
    ) : FrameLayout(context, null) {
        private var iconView: AppCompatImageView
        private var altIconView: AppCompatImageView

        init {
            iconView = AppCompatImageView(getContext())
            iconView.setImageResource(R.drawable.drawableIconA)
            iconView.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            altIconView = AppCompatImageView(getContext())
            altIconView.setImageResource(R.drawable.drawableIconG)
            altIconView.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            addView(iconView)
            addView(altIconView)
            setAltVisible(false)
        }

        fun showAltIcon() {
            setAltVisible(true)
        }

        /**
         * Refreshed on both draw and layout, so the exclusion rectangle follows the view's current
         * size.
         */
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            updateGestureExclusion()
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            updateGestureExclusion()
        }

        /**
         * On API 29 and above, asks the system not to treat swipes across the ball's whole bounds
         * as navigation gestures, so a ball tucked at a screen edge can still be dragged. The
         * rectangle is in the view's own coordinates.
         */
        fun updateGestureExclusion() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val rect = Rect(
                    0,
                    0,
                    width,
                    height
                )
                ViewCompat.setSystemGestureExclusionRects(
                    this,
                    arrayListOf(rect)
                )
            }
        }

        fun setEdgeIcon(position: ViewPosition) {
            setAltVisible(false)
            // Resource 0 clears any background before the edge icon is set.
            iconView.setBackgroundResource(0)
            when (position) {
                ViewPosition.左 -> {
                    iconView.setImageResource(R.drawable.drawableIconC)
                }
                ViewPosition.上 -> {
                    iconView.setImageResource(R.drawable.drawableIconE)
                }
                ViewPosition.右 -> {
                    iconView.setImageResource(R.drawable.drawableIconD)
                }
                ViewPosition.下 -> {
                    iconView.setImageResource(R.drawable.drawableIconB)
                }
            }
        }

        /**
         * Hides the alternate icon and restores the default image.
         */
        fun resetIcon() {
            setAltVisible(false)
            iconView.setBackgroundResource(0)
            iconView.setImageResource(R.drawable.drawableIconA)
        }

        fun setAltVisible(visible: Boolean) {
            if (visible) {
                altIconView.visibility = View.VISIBLE
                iconView.visibility = View.INVISIBLE
            } else {
                altIconView.visibility = View.INVISIBLE
                iconView.visibility = View.VISIBLE
            }
        }


    }

    /**
     * locatePosition maps list indices to these constants explicitly, so the declaration order
     * does not affect its result.
     */
    enum class ViewPosition {
        上, 下, 左, 右
    }

    enum class ViewStatus {
        收起状态, 可点击状态, 移动中状态
    }

}
