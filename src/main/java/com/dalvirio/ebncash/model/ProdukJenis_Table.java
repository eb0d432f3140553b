/*
 * Maps ProdukJenis objects to and from the ProdukJenis SQLite table through DBFlow, with four text
 * columns and id as the primary key. The bind methods fill the positional placeholders of the SQL
 * strings returned below, so the column order id, code, produk, jenis is shared by the insert SQL,
 * bindToInsertStatement, bindToUpdateStatement and ALL_COLUMN_PROPERTIES. loadFromCursor fills a
 * model from a result row by column name, while exists, delete and update all find a row by id
 * alone.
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

public final class ProdukJenis_Table extends ModelAdapter<ProdukJenis> {
    public static final Property<String> id = new Property<String>(ProdukJenis.class, "id");

    public static final Property<String> code = new Property<String>(ProdukJenis.class, "code");

    public static final Property<String> produk = new Property<String>(ProdukJenis.class, "produk");

    public static final Property<String> jenis = new Property<String>(ProdukJenis.class, "jenis");

    /**
     * Listed in the same column order as the CREATE TABLE statement.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, code, produk, jenis};

    public ProdukJenis_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * @return The {@link Class} that this class adapts.
     */
    @Override
    public final Class<ProdukJenis> getModelClass() {
        return ProdukJenis.class;
    }

    @Override
    public final ProdukJenis newInstance() {
        return new ProdukJenis();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks, so both "id" and "`id`" reach the same case.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`": {
                return id;
            }
            case "`code`": {
                return code;
            }
            case "`produk`": {
                return produk;
            }
            case "`jenis`": {
                return jenis;
            }
            default:
                // Reached for any name that is not one of the four columns.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, ProdukJenis model) {
        // Keys carry backticks to match the quoted column names of the table.
        contentValues.put("`id`", model.getId() != null ? model.getId() : null);
        contentValues.put("`code`", model.getCode() != null ? model.getCode() : null);
        contentValues.put("`produk`", model.getProduk() != null ? model.getProduk() : null);
        contentValues.put("`jenis`", model.getJenis() != null ? model.getJenis() : null);
    }

    /**
     * Binds the model's columns starting after the given offset.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ProdukJenis model, int start) {
        // start shifts the placeholder numbers; with start 0 the columns bind to placeholders 1 to
        // 4, and with start 2 they bind to 3 to 6.
        statement.bindStringOrNull(1 + start, model.getId());
        statement.bindStringOrNull(2 + start, model.getCode());
        statement.bindStringOrNull(3 + start, model.getProduk());
        statement.bindStringOrNull(4 + start, model.getJenis());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ProdukJenis model) {
        // Placeholders 1 to 4 match the SET list of the update SQL, in column order.
        statement.bindStringOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getCode());
        statement.bindStringOrNull(3, model.getProduk());
        statement.bindStringOrNull(4, model.getJenis());
        // The fifth placeholder is the WHERE `id`=? condition, so the row is found by the id
        // currently held in the model.
        statement.bindStringOrNull(5, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ProdukJenis model) {
        // The only placeholder of the delete SQL, so a row is deleted by id alone.
        statement.bindStringOrNull(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, ProdukJenis model) {
        // getStringOrDefault gives null when the column is missing from the cursor or holds NULL.
        model.setId(flowCursor.getStringOrDefault("id"));
        model.setCode(flowCursor.getStringOrDefault("code"));
        model.setProduk(flowCursor.getStringOrDefault("produk"));
        model.setJenis(flowCursor.getStringOrDefault("jenis"));
    }

    /**
     * @return true if a row with the model's primary key is stored
     */
    @Override
    public final boolean exists(ProdukJenis model, DatabaseWrapper wrapper) {
        // Counts rows that match the primary key and reports whether that count is above zero.
        return SQLite.selectCountOf().from(ProdukJenis.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * @return The primary key conditions clause for the {@link DatabaseStatement}
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(ProdukJenis model) {
        OperatorGroup clause = OperatorGroup.clause();
        // id is the only primary key column, so the condition is a single equality on id.
        clause.and(id.eq(model.getId()));
        return clause;
    }

    /**
     * @return the query to insert a model.
     */
    @Override
    public final String getCompiledStatementQuery() {
        // The four placeholders are filled by bindToInsertStatement in this order.
        return "INSERT INTO `ProdukJenis`(`id`,`code`,`produk`,`jenis`) VALUES (?,?,?,?)";
    }

    /**
     * @return A new CREATE TABLE statement for this ModelAdapter's model
     */
    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run on a database that already has the table without failing.
        return "CREATE TABLE IF NOT EXISTS `ProdukJenis`(`id` TEXT, `code` TEXT, `produk` TEXT, `jenis` TEXT, PRIMARY KEY(`id`))";
    }

    /**
     * @return the query to delete a model.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ProdukJenis` WHERE `id`=?";
    }

    /**
     * @return the name of the table in the DB that this {@link ModelAdapter} manages.
     */
    @Override
    public final String getTableName() {
        return "`ProdukJenis`";
    }

    /**
     * @return the query to update a model.
     * @see #bindToUpdateStatement(DatabaseStatement, ProdukJenis)
     */
    @Override
    public final String getUpdateStatementQuery() {
        // Five placeholders: four new values, then the id used to find the row.
        return "UPDATE `ProdukJenis` SET `id`=?,`code`=?,`produk`=?,`jenis`=? WHERE `id`=?";
    }
}
