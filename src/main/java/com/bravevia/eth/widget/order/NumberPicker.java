/*
 * Quantity picker with a minus button, an editable number and a plus button. initView reads the
 * start value and the upper limit from XML attributes, inflates the child layout, wires the
 * controls and then applies the limit and the value. The number field holds the value, and
 * setLimit caps it.
 */
package com.bravevia.eth.widget.order;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.bravevia.eth.R;
import com.bravevia.eth.widget.EthFrameLayout;

public class NumberPicker extends EthFrameLayout {

    @BindView(R.id.btn_reduce)
    Button btnReduce;
    @BindView(R.id.tv_number)
    EditText tvNumber;
    @BindView(R.id.btn_add)
    Button btnAdd;

    private int number;

    private int limit = Integer.MAX_VALUE;

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView(AttributeSet attrs) {
        // Without attributes, the start value is 1 and there is no practical limit.
        int value = 1;
        int limit = Integer.MAX_VALUE;

        if (attrs != null) {
            final Context context = getContext();
            // Index 0 of ETHNumberPicker is the start value and index 1 the limit, and the
            // TypedArray is recycled once both are read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ETHNumberPicker);
            value = typedArray.getInt(0, 1);
            limit = typedArray.getInt(1, Integer.MAX_VALUE);
            typedArray.recycle();
        }

        // The view is inflated without a parent and then added, so its root's layout_* attributes
        // are not applied and addView gives it default layout parameters.
        View view = inflate(getContext(), R.layout.widgets_number_picker, null);

        btnReduce = (Button) view.findViewById(R.id.btn_reduce);
        tvNumber = (EditText) view.findViewById(R.id.tv_number);
        btnAdd = (Button) view.findViewById(R.id.btn_add);

        addView(view);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tvNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The limit is set first while number is still 0, so nothing is clamped here. The clamp in
        // setLimit matters when the limit is lowered later.
        setLimit(limit);
        setNumber(value);
    }

    public int getNumber() {
        return number;
    }

    public void setLimit(int limit) {
        this.limit = limit;
        // With number 5, setLimit(3) sets number to 3, while with number 2 it stays 2.
        if (this.number > this.limit) {
            setNumber(this.limit);
        }
    }

    public void setNumber(int value) {
        // Only the field changes, and the shown text is updated separately through setTvNumber.
        if (this.number != value) {
            this.number = value;
        }
    }

    protected void setTvNumber(int number) {
        tvNumber.setText(String.valueOf(number));
        // Puts the cursor after the last digit, after both characters of "12" for example.
        tvNumber.setSelection(tvNumber.length());
    }
}
