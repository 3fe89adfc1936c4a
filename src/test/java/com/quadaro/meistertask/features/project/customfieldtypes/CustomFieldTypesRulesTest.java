package com.quadaro.meistertask.features.project.customfieldtypes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.quadaro.meistertask.LoggedInApp;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddCustomFieldTypesViewModel;
import com.quadaro.shared.model.CustomFieldType;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomFieldTypesRulesTest {
  @Rule public final LoggedInApp app = new LoggedInApp();

  @Test
  public void aFieldTypeWithoutANameIsNotSaved() {
    AddCustomFieldTypesViewModel model = new AddCustomFieldTypesViewModel(null, app.projectId, null);
    boolean[] saveEnabled = {true};
    model.setView(nameEmpty -> saveEnabled[0] = !nameEmpty);
    assertFalse(saveEnabled[0]);
    model.getName().set("   ");
    assertFalse(model.save());
    LoggedInApp.idle();
    assertNull(SQLite.select().from(CustomFieldType.class).querySingle());
  }
}
