/*
 * A RecyclerView, meant to sit inside another scrolling parent, that decides for each gesture
 * whether that parent may intercept touches. On down it blocks interception and records the start
 * point. The first move past 5 pixels locks the gesture as vertical or horizontal. Vertical moves
 * keep the parent out unless the finger leaves the view's height or pulls past the top or bottom
 * edge, and then the parent gets the rest of the gesture. Up and cancel lift the block.
 */
package com.calmevel.merchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HomeChildRecyclerView extends RecyclerView {
    /**
     * 0 undecided, 1 vertical, 2 horizontal or handed to the parent; only a new down resets it.
     */
    public int scrollDirection=0;

    public float lastY;

    public HomeChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    //判断是否滑到底部
    public final boolean isAtBottom() {
        return !canScrollVertically(1);
    }

    //判断是否滑到顶部
    public final boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    public float downX,downY;//按下时的位置

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x=event.getX();
        float y=event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                //手指按下
                downX=x;
                downY=y;
                lastY=y;
                //重置为0，后面手动判断手指滑动方向
                scrollDirection=0;
                getParent().requestDisallowInterceptTouchEvent(true);//确保下一条MOVE消息到达
                break;
            }case MotionEvent.ACTION_MOVE:{
                //手指移动

                //横向、纵向二选一
                if (scrollDirection==0){
                    //初始化滑动方向，计算手指是垂直滑动还是水平滑动
                    float dX = Math.abs(x - downX);
                    float dY = Math.abs(y - downY);

                    //x或y滑动距离大于5才判断方向
                    if (dX>5||dY>5){
                        // Ties count as horizontal: dX 8 and dY 8 give 2.
                        if (dX<dY){
                            //垂直滑动
                            scrollDirection=1;
                        }else {
                            //水平滑动
                            scrollDirection=2;
                        }
                    }

                }

                if (getParent()!=null&&scrollDirection!=0){
                    //若方向为垂直则请求父布局不拦截，否则允许父布局拦截
                    if (y<0||y>getMeasuredHeight()){
                        scrollDirection=2;//超出该View范围交给父布局
                    }
                    //若在顶部下滑或在底部上滑，让父布局拦截
                    if ((isAtTop()&&lastY<y)||(isAtBottom()&&lastY>y)) {
                        scrollDirection=2;
                    }
                    getParent().requestDisallowInterceptTouchEvent(scrollDirection==1);
                }

                // Updated on every move so the edge test compares with the previous event, not the
                // down point.
                lastY=y;
                break;
            }case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
