/*
 * A panel of six boxes that shows up to six entered characters, one per box, and reports taps on
 * an overlay frame to an optional delegate. The constructor inflates the panel layout into itself
 * and then binds the fields through ButterKnife. setBits writes the list entries into the boxes in
 * order and blanks the remaining boxes.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

import java.util.List;

public class SixPasswordPanel extends LinearLayout {

    @Bind(R.id.bit1)
    EditText bit1;
    @Bind(R.id.bit2)
    EditText bit2;
    @Bind(R.id.bit3)
    EditText bit3;
    @Bind(R.id.bit4)
    EditText bit4;
    @Bind(R.id.bit5)
    EditText bit5;
    @Bind(R.id.bit6)
    EditText bit6;
    @Bind(R.id.sixPasswordPanel)
    LinearLayout sixPasswordPanel;
    @Bind(R.id.clickFrame)
    View clickFrame;

    /**
     * May be null; clicks are then ignored.
     */
    private PanelTouchedDelegate delegate;

    public SixPasswordPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_six_password_panel, this, true);
        // Binding must come after the inflate, because the ids are looked up among the inflated
        // children.
        ButterKnife.bind(this);
    }

    public SixPasswordPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SixPasswordPanel(Context context) {
        this(context,null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        clickFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onPanelTouched();
                }
            }
        });
    }

    public void setPanelTouchedDelegate(PanelTouchedDelegate delegate){
        this.delegate = delegate;
    }

    public void setBits(List<String> bits) {
        fillBits(bits);
    }

    /**
     * A null list throws on size(). Entries past the sixth match no case and are ignored. For
     * example, a list of two fills bit1 and bit2 and clears bit3 to bit6.
     */
    private void fillBits(List<String> bits) {
        int realCount = bits.size();
        for (int i = 0; i < realCount; i++) {
            switch (i) {
                case 0:
                    bit1.setText(bits.get(i));
                    break;
                case 1:
                    bit2.setText(bits.get(i));
                    break;
                case 2:
                    bit3.setText(bits.get(i));
                    break;
                case 3:
                    bit4.setText(bits.get(i));
                    break;
                case 4:
                    bit5.setText(bits.get(i));
                    break;
                case 5:
                    bit6.setText(bits.get(i));
                    break;
            }
        }

        // Starts at the first unfilled box; with six or more entries this loop does nothing.
        for (int i = realCount; i < 6; i++) {
            switch (i) {
                case 0:
                    bit1.setText("");
                    break;
                case 1:
                    bit2.setText("");
                    break;
                case 2:
                    bit3.setText("");
                    break;
                case 3:
                    bit4.setText("");
                    break;
                case 4:
                    bit5.setText("");
                    break;
                case 5:
                    bit6.setText("");
                    break;
            }
        }
    }


    /**
     * Implemented by the owner to react to a tap on clickFrame.
     */
    public interface PanelTouchedDelegate {
        public void onPanelTouched();
    }
}
