/*
 * Maps SliderData objects to and from the SQLite table `SliderData` as a DBFlow ModelAdapter, with
 * an integer `id` key and two text columns. The fixed SQL strings and the bind methods agree on
 * column order, and values are bound by placeholder position. Existence checks, updates and
 * deletes all find the row by `id`, and loadFromCursor rebuilds a model from a row by column name.
 */
package com.dalvirio.ebncash.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SliderData_Table extends ModelAdapter<SliderData> {

  public static final Property<Integer> id = new Property<Integer>(SliderData.class, "id");

  public static final Property<String> gambar = new Property<String>(SliderData.class, "gambar");

  public static final Property<String> keterangan = new Property<String>(SliderData.class, "keterangan");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,gambar,keterangan};

  public SliderData_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SliderData> getModelClass() {
    return SliderData.class;
  }

  @Override
  public final SliderData newInstance() {
    return new SliderData();
  }

  @Override
  public final Property getProperty(String name) {
    // Both "gambar" and "`gambar`" reach the same case once quoted. Any other name throws, so
    // callers must pass a column of this table.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`gambar`": {
        return gambar;
      }
      case "`keterangan`": {
        return keterangan;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SliderData model) {
    // The id is put directly, without the null check used for the text columns.
    values.put("`id`", model.getId());
    values.put("`gambar`", model.getGambar() != null ? model.getGambar() : null);
    values.put("`keterangan`", model.getKeterangan() != null ? model.getKeterangan() : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SliderData model,
      int start) {
    // The id is bound with bindLong, while the text columns use the null-aware bindStringOrNull.
    // With start 0 the three values fill placeholders 1 to 3 of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getGambar());
    statement.bindStringOrNull(3 + start, model.getKeterangan());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SliderData model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getGambar());
    statement.bindStringOrNull(3, model.getKeterangan());
    // Placeholder 4 is the WHERE `id`=? of getUpdateStatementQuery. It reuses the current id, so
    // for id 7 the update runs SET `id`=7,… WHERE `id`=7 and never moves a row to a new key.
    statement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SliderData model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SliderData model) {
    // Columns are read by name, and a missing or NULL column falls back to the cursor's default
    // value.
    model.setId(cursor.getIntOrDefault("id"));
    model.setGambar(cursor.getStringOrDefault("gambar"));
    model.setKeterangan(cursor.getStringOrDefault("keterangan"));
  }

  @Override
  public final boolean exists(SliderData model, DatabaseWrapper wrapper) {
    // Returns true when at least one row has the model's id, as given by
    // getPrimaryConditionClause.
    return SQLite.selectCountOf()
    .from(SliderData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SliderData model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SliderData`(`id`,`gambar`,`keterangan`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `id` is declared INTEGER and is the only primary-key column. IF NOT EXISTS makes running
    // this statement again harmless.
    return "CREATE TABLE IF NOT EXISTS `SliderData`(`id` INTEGER, `gambar` TEXT, `keterangan` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SliderData` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`SliderData`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SliderData` SET `id`=?,`gambar`=?,`keterangan`=? WHERE `id`=?";
  }
}
