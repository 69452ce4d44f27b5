/*
 * When the purchase-list task succeeds, opens MainActivity and finishes Enjoy2PayActivity so it
 * leaves the back stack; a failed task changes nothing.
 */
package app.keyboard;

import android.content.Intent;

import app.core.task.Task;

import c.a.a.a.h;

import com.jaltenix.fontkit.Enjoy2PayActivity;
import com.jaltenix.fontkit.MainActivity;

import java.util.List;

public class EnjoyPayNavigator implements Task.OnCompleteListener<List<h>> {
    public final Enjoy2PayActivity activity;
    public EnjoyPayNavigator(Enjoy2PayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete(Task<List<h>> task) {
        if (task.isSuccessful()) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
