/*
 * Stores items in the item table through JdbcTemplate: reads by id, inserts or updates depending
 * on whether the item has an id, deletes, lists ordered pages, counts, and finds children and
 * parents. Every read maps rows with ROW_MAPPER. iterate is built on findAll, so batched reading
 * goes through the same column check and paging.
 */
package es.ralranor.example;

import es.ralranor.repository.EntityIterator;
import es.ralranor.repository.IEntityHierarchicalRepository;

import java.sql.PreparedStatement;
import java.sql.Types;
import java.util.List;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Items in the table of schema.sql, read and written through JdbcTemplate.
 */
public class ItemRepository implements IEntityHierarchicalRepository<Item>, EntityIterator<Item> {

    /**
     * The columns a page may be ordered by; the order-by text of a query is only ever taken from here.
     */
    private static final List<String> COLUMNS = List.of("id", "name", "id_parent");
    /**
     * The trailing space lets a WHERE or ORDER BY clause be appended directly.
     */
    private static final String SELECT = "SELECT id, name, id_parent FROM item ";
    /**
     * Small, so that the example reads more than one batch.
     */
    private static final int BATCH_SIZE = 2;

    private static final RowMapper<Item> ROW_MAPPER = (rs, rowNum) -> {
        Item item = new Item();
        item.setIdEntity(rs.getInt("id"));
        item.setName(rs.getString("name"));
        // getObject with Integer.class keeps a NULL parent as null; getInt would turn it into 0.
        item.setIdParent(rs.getObject("id_parent", Integer.class));
        return item;
    };

    private final JdbcTemplate jdbcTemplate;

    public ItemRepository(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public Item findEntityById(Integer idEntity) {
        // singleResult gives null when no row matches and throws if more than one does.
        return DataAccessUtils.singleResult(jdbcTemplate.query(SELECT + "WHERE id = ?", ROW_MAPPER, idEntity));
    }

    /**
     * An insert sets the generated id on the item.
     */
    @Override
    public void persist(Item item) {
        // An item with an id already has a row, so it is updated; a null id means insert.
        if (item.getIdEntity() != null) {
            jdbcTemplate.update("UPDATE item SET name = ?, id_parent = ? WHERE id = ?",
                    item.getName(), item.getIdParent(), item.getIdEntity());
            return;
        }
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(connection -> {
            PreparedStatement statement = connection.prepareStatement(
                    "INSERT INTO item (name, id_parent) VALUES (?, ?)", new String[] {"id"});
            statement.setString(1, item.getName());
            // setObject with Types.INTEGER binds a null parent as SQL NULL, which setInt cannot
            // do.
            statement.setObject(2, item.getIdParent(), Types.INTEGER);
            return statement;
        }, keyHolder);
        // Setting the id makes a second persist of the same item an update.
        item.setIdEntity(keyHolder.getKey().intValue());
    }

    @Override
    public void delete(Item item) {
        jdbcTemplate.update("DELETE FROM item WHERE id = ?", item.getIdEntity());
    }

    @Override
    public List<Item> findAll(String orderBy, boolean ascending, int firstResult, int maxResults) {
        int column = COLUMNS.indexOf(orderBy);
        if (column < 0) {
            throw new IllegalArgumentException("Items cannot be ordered by " + orderBy);
        }
        // maxResults fills LIMIT and firstResult fills OFFSET, so firstResult 1 and maxResults 2
        // skip one row and return the next two.
        return jdbcTemplate.query(SELECT + "ORDER BY " + COLUMNS.get(column) + (ascending ? " ASC" : " DESC")
                + " LIMIT ? OFFSET ?", ROW_MAPPER, maxResults, firstResult);
    }

    @Override
    public int countAll() {
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM item", Integer.class);
    }

    @Override
    public List<Item> findChildren(Integer idParent, int first, int count) {
        // IS NOT DISTINCT FROM also matches when both sides are NULL, so a null idParent returns
        // the root items where = would return none; ordering by id keeps pages stable.
        return jdbcTemplate.query(SELECT + "WHERE id_parent IS NOT DISTINCT FROM ? ORDER BY id LIMIT ? OFFSET ?",
                ROW_MAPPER, idParent, count, first);
    }

    @Override
    public Item findParent(Integer idChild) {
        // Returns null when the child does not exist or has no parent, since the subquery then
        // yields no value or NULL.
        return DataAccessUtils.singleResult(jdbcTemplate.query(
                SELECT + "WHERE id = (SELECT id_parent FROM item WHERE id = ?)", ROW_MAPPER, idChild));
    }

    /**
     * Reads by id, BATCH_SIZE items at a time, until a batch comes back short.
     */
    @Override
    public int iterate(int firstResult, IterateEntitiesCallback<Item> callback) {
        // With four items and firstResult 1: offset 1 gives b and c, read is 2; offset 3 gives d,
        // read is 3, and a batch of 1 ends the loop, returning 3.
        int read = 0;
        List<Item> batch;
        do {
            batch = findAll("id", true, firstResult + read, BATCH_SIZE);
            // When the count read is a multiple of BATCH_SIZE the last query comes back empty, and
            // the callback is not called for it.
            if (!batch.isEmpty()) {
                callback.onReadEntities(batch);
            }
            read += batch.size();
        } while (batch.size() == BATCH_SIZE);
        return read;
    }
}
