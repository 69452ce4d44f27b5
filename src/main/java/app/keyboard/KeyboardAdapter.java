/*
 * RecyclerView adapter that shows one key per entry of keys, each with the same background colour.
 * Binding attaches a KeyClickListener that carries the key text. That listener reaches the input
 * service through keyListener, which must be set before a click inserts anything.
 */
package app.keyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltenix.fontkit.R;

public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.KeyViewHolder> {

    public Context context;
    public String[] keys;
    public int backgroundColor;
    public OnKeyClickListener keyListener;

    public KeyboardAdapter(String[] keys, Context context, int backgroundColor) {
        this.keys = keys;
        this.context = context;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KeyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_key, parent, false));
    }

    @Override
    public void onBindViewHolder(KeyViewHolder holder, int position) {
        holder.label.setText(keys[position]);
        holder.itemView.setBackgroundColor(backgroundColor);
        // A new listener is set on every bind, so a recycled view always carries the text for its
        // current position.
        holder.itemView.setOnClickListener(new KeyClickListener(this, keys[position]));
    }

    @Override
    public int getItemCount() {
        return keys.length;
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class KeyViewHolder extends RecyclerView.ViewHolder {
        public TextView label;


        public KeyViewHolder(View itemView) {
            super(itemView);
            label =  itemView.findViewById(R.id.item_rv_tv);
        }
    }

    // 键盘按键点击接口
    public interface OnKeyClickListener {

    }

}
