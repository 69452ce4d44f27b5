/*
 * When the purchase-list task succeeds, opens ToInputActivity on top of MainActivity, which stays
 * in the back stack; a failed task does nothing.
 */
package app.keyboard;

import android.content.Intent;

import app.core.task.Task;

import c.a.a.a.h;

import com.jaltenix.fontkit.MainActivity;
import com.jaltenix.fontkit.ToInputActivity;

import java.util.List;

public class MainActivityNavigator implements Task.OnCompleteListener<List<h>> {
    public final MainActivity activity;
    public MainActivityNavigator(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete(Task<List<h>> task) {
        if (task.isSuccessful()) {
            Intent intent = new Intent(activity, ToInputActivity.class);
            activity.startActivity(intent);
        }
    }
}
