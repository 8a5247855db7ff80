/*
 * Drags the game activity's floating view within the screen and, on release, snaps it to the
 * nearest screen edge. The down event stores the touch point and the view's X in the activity.
 * Moves clamp the view inside screenWidth/screenHeight. The release checks whether the view barely
 * moved horizontally and, if so, treats the gesture as a click.
 */
package ad.ui;

import android.view.MotionEvent;
import android.view.View;

import com.yk.e.activity.GameActivity;
import com.yk.e.util.StringUtil;

public final class DragTouchListener implements View.OnTouchListener {
    public final GameActivity activity;

    public DragTouchListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int imgheight;
        int imgwidth;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch point and starting view X are kept on the activity for the move and
                // release steps.
                this.activity.downX = event.getX();
                this.activity.downY = event.getY();
                this.activity.downViewX = this.activity.floatView.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the down point, not from the previous move event.
                float dx = event.getX() - this.activity.downX;
                float dy = event.getY() - this.activity.downY;
                float moveLastY = this.activity.floatView.getY();
                float moveLastX = this.activity.floatView.getX();
                imgwidth = this.activity.floatView.getWidth();
                imgheight = this.activity.floatView.getHeight();
                //最右侧
                if (moveLastX + dx + imgwidth > this.activity.screenWidth) {
                    this.activity.floatView.setX(this.activity.screenWidth - imgwidth);
                } else if (moveLastX + dx <= 0) {
                    //最左侧
                    this.activity.floatView.setX(0);
                } else {
                    this.activity.floatView.setX(moveLastX + dx);
                }
                //最下侧
                if (moveLastY + dy + imgheight > this.activity.screenHeight) {//最下侧
                    this.activity.floatView.setY(this.activity.screenHeight - imgheight);
                } else if (moveLastY + dy <= 0) {
                    //最上侧
                    this.activity.floatView.setY(0);
                } else {
                    this.activity.floatView.setY(moveLastY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 吸附前的位置
                float releaseX = this.activity.floatView.getX();
                //判断悬浮球位置，吸附到最近的边
                float toLeft = this.activity.floatView.getX();
                float toRight = this.activity.screenWidth - this.activity.floatView.getX();
                float toTop = this.activity.floatView.getY();
                float toBottom = this.activity.screenHeight - this.activity.floatView.getY();
                // After these two lines, toLeft and toTop hold the shorter horizontal and vertical
                // distances; equality with toRight or toBottom tells which side won.
                toLeft = toLeft > toRight ? toRight : toLeft;
                toTop = toTop > toBottom ? toBottom : toTop;
                // The view snaps along the axis with the smaller distance. Example: screen
                // 1080x1920 and view at (900, 500) give horizontal 180 < vertical 500, and 180
                // equals toRight, so x becomes 1080 minus the view width.
                if (toLeft < toTop) {
                    if (toLeft == toRight) {
                        this.activity.floatView.setX(this.activity.screenWidth - this.activity.floatView.getWidth());
                    } else {
                        this.activity.floatView.setX(0);
                    }
                } else {
                    if (toTop == toBottom) {
                        this.activity.floatView.setY(this.activity.screenHeight - this.activity.floatView.getHeight());
                    } else {
                        this.activity.floatView.setY(0);
                    }
                }
                //根据点击松开位置确认是否为点击事件
                imgwidth = StringUtil.dip2px(this.activity, 1f);
                if (this.activity.downViewX > (releaseX - imgwidth)
                        && this.activity.downViewX < (releaseX + imgwidth)) {
                    GameActivity.onFloatViewClick(this.activity, false);
                    // After a click the event is reported as not consumed; drags return true.
                    return false;
                }
                return true;
            default:
                return false;
        }
        return true;
    }
}
