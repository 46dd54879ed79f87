/*
 * When a value is picked from a list, the entry at that position of the entity's AB value list
 * becomes its current value, and the button shows it.
 */
package app.abtesting.ui;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.button.MaterialButton;

import app.abtesting2.AbTestingEntity;

public final class TestingItemClickListener implements AdapterView.OnItemClickListener {

            public final AbTestingEntity abTestingEntity;
            public final MaterialButton materialButton;

            public TestingItemClickListener(AbTestingEntity abTestingEntity, MaterialButton materialButton) {
                this.abTestingEntity = abTestingEntity;
                this.materialButton = materialButton;
            }

            @Override
            public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
                // The position indexes getAbValueList directly, so the list's items must be that
                // list in the same order. For example, position 2 selects the third value.
                abTestingEntity.setCurABValue(abTestingEntity.getAbValueList().get(position));
                materialButton.setText(abTestingEntity.getCurABValue());
            }
        }
