/*
 * Maps ProdukPilihan objects to and from the SQLite table `ProdukPilihan` as a DBFlow
 * ModelAdapter, with five text columns keyed by `id`. Writes go through fixed SQL strings whose
 * `?` placeholders are filled by the bind methods, and reads copy a cursor row back onto a model
 * by column name. The column order in ALL_COLUMN_PROPERTIES, the insert query and the bind methods
 * is the same, and it must stay that way, because values are bound by position. Existence checks
 * and deletes both key on `id` alone, through getPrimaryConditionClause or the delete query.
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

public final class ProdukPilihan_Table extends ModelAdapter<ProdukPilihan> {

  /**
   * Each Property names one column of `ProdukPilihan` and is used to build typed query conditions,
   * such as the `id` equality in getPrimaryConditionClause.
   */
  public static final Property<String> id = new Property<String>(ProdukPilihan.class, "id");

  public static final Property<String> codeJenis = new Property<String>(ProdukPilihan.class, "codeJenis");

  public static final Property<String> codetrx = new Property<String>(ProdukPilihan.class, "codetrx");

  public static final Property<String> description = new Property<String>(ProdukPilihan.class, "description");

  public static final Property<String> jual = new Property<String>(ProdukPilihan.class, "jual");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,codeJenis,codetrx,description,jual};

  public ProdukPilihan_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ProdukPilihan> getModelClass() {
    return ProdukPilihan.class;
  }

  @Override
  public final ProdukPilihan newInstance() {
    return new ProdukPilihan();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first means that both "id" and "`id`" reach the same case. Any name that is not one
    // of these five columns, for example a column of another table, falls through to the
    // exception.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`codeJenis`": {
        return codeJenis;
      }
      case "`codetrx`": {
        return codetrx;
      }
      case "`description`": {
        return description;
      }
      case "`jual`": {
        return jual;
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
  public final void bindToInsertValues(ContentValues values, ProdukPilihan model) {
    // A null getter result stores an explicit null under the key, so the column is written as SQL
    // NULL rather than left out.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`codeJenis`", model.getCodeJenis() != null ? model.getCodeJenis() : null);
    values.put("`codetrx`", model.getCodetrx() != null ? model.getCodetrx() : null);
    values.put("`description`", model.getDescription() != null ? model.getDescription() : null);
    values.put("`jual`", model.getJual() != null ? model.getJual() : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProdukPilihan model,
      int start) {
    // The start offset lets these five values follow other bound values in one statement. With
    // start 0 they fill placeholders 1 to 5 of getCompiledStatementQuery, and with start 5 they
    // fill 6 to 10.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getCodeJenis());
    statement.bindStringOrNull(3 + start, model.getCodetrx());
    statement.bindStringOrNull(4 + start, model.getDescription());
    statement.bindStringOrNull(5 + start, model.getJual());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProdukPilihan model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getCodeJenis());
    statement.bindStringOrNull(3, model.getCodetrx());
    statement.bindStringOrNull(4, model.getDescription());
    statement.bindStringOrNull(5, model.getJual());
    // Placeholder 6 is the WHERE `id`=? of getUpdateStatementQuery. Because SET and WHERE both
    // take the model's current id, an update finds the row by that id and cannot change a row's
    // key. For id "A1" the statement runs SET `id`='A1',… WHERE `id`='A1'.
    statement.bindStringOrNull(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProdukPilihan model) {
    // Binds the single placeholder of getDeleteStatementQuery, so the delete removes the row whose
    // id equals the model's.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ProdukPilihan model) {
    // Each column is looked up by name, so the order of these calls does not matter. A column that
    // is missing or NULL falls back to the cursor's default instead of throwing.
    model.setId(cursor.getStringOrDefault("id"));
    model.setCodeJenis(cursor.getStringOrDefault("codeJenis"));
    model.setCodetrx(cursor.getStringOrDefault("codetrx"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setJual(cursor.getStringOrDefault("jual"));
  }

  @Override
  public final boolean exists(ProdukPilihan model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary-key clause. The model exists when at least one row
    // has its id.
    return SQLite.selectCountOf()
    .from(ProdukPilihan.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProdukPilihan model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ProdukPilihan`(`id`,`codeJenis`,`codetrx`,`description`,`jual`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this statement run again on an existing database without failing, and
    // `id` is the only key column.
    return "CREATE TABLE IF NOT EXISTS `ProdukPilihan`(`id` TEXT, `codeJenis` TEXT, `codetrx` TEXT, `description` TEXT, `jual` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ProdukPilihan` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`ProdukPilihan`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ProdukPilihan` SET `id`=?,`codeJenis`=?,`codetrx`=?,`description`=?,`jual`=? WHERE `id`=?";
  }
}
