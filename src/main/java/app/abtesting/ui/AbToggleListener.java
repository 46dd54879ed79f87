package app.abtesting.ui;

import android.widget.CompoundButton;

import app.abtesting2.AbTestingEntity;

public final class AbToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AbTestingEntity abTestingEntity;

    public AbToggleListener(AbTestingEntity abTestingEntity) {
        this.abTestingEntity = abTestingEntity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The box shows a fixed group, so the stored flag is the inverse: checked means not auto.
        abTestingEntity.setAuto(!isChecked);
    }
}
