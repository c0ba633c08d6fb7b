/*
 * Runs each library job through ExampleConfig's own context and checks its results against the
 * embedded database. A new context, and so a new empty database, is built before each test and
 * closed after it, which keeps ids and counts from leaking between tests. A listener records the
 * class of every entity event in entityEvents, in the order published. The save, item and names
 * helpers build, store and read back DTOs by name.
 */
package es.ralranor.example;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.ralranor.service.IMassiveService;
import es.ralranor.service.RelatedEntity;
import es.ralranor.service.ServiceException;
import es.ralranor.service.ServicesCache;
import es.ralranor.service.dto.AbstractBaseEntityDTO;
import es.ralranor.service.dto.EntityDTOIterator;
import es.ralranor.service.dto.assembler.AssemblerUtils;
import es.ralranor.service.events.AbstractEntityEvent;
import es.ralranor.service.events.PostDeleteEntityEvent;
import es.ralranor.service.events.PostInsertEntityEvent;
import es.ralranor.service.events.PostUpdateEntityEvent;
import es.ralranor.service.events.PreDeleteEntityEvent;
import es.ralranor.service.events.PreInsertEntityEvent;
import es.ralranor.service.events.PreUpdateEntityEvent;
import es.ralranor.service.impl.EntityEventListener;
import es.ralranor.service.impl.EntityEventPublisherImpl;
import es.ralranor.service.impl.RelatedEntitiesCheckerImpl;
import es.ralranor.utils.modifications.ObjectModification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.aop.framework.AopProxyUtils;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Each job of the library, run through the example's own Spring configuration on a fresh database.
 */
class LibraryJobsTest {

    private AnnotationConfigApplicationContext context;
    private ItemService items;
    /**
     * Filled by the listener added in startContext; events of other types are left out.
     */
    private final List<Class<?>> entityEvents = new ArrayList<>();

    @BeforeEach
    void startContext() {
        context = new AnnotationConfigApplicationContext(ExampleConfig.class);
        // Added after the context has started; it still gets every event published from then on.
        context.addApplicationListener(event -> {
            if (event instanceof AbstractEntityEvent) {
                entityEvents.add(event.getClass());
            }
        });
        items = context.getBean(ItemService.class);
    }

    @AfterEach
    void closeContext() {
        context.close();
    }

    @Test
    void entityCrud() {
        // A new DTO has no id until it is saved.
        assertNull(items.initNewEntity().getIdEntity());
        ItemDTO bench = save("bench", null);
        ItemDTO copy = items.initNewEntityFrom(bench.getIdEntity());
        // The copy keeps bench's fields but not its id, so saving it would insert.
        assertNull(copy.getIdEntity());
        assertEquals("bench", copy.getName());

        bench.setName("anvil");
        ItemDTO updated = items.saveEntity(bench);
        // Saving a DTO that has an id updates its row and keeps the id.
        assertEquals(bench.getIdEntity(), updated.getIdEntity());
        save("bench", null);
        save("cart", null);
        // Names sorted are anvil, bench, cart; offset 1 with 2 results gives bench and cart.
        assertEquals(List.of("bench", "cart"), names(items.getEntities("name", true, 1, 2)));
        assertEquals(3, items.getEntitiesCount());

        items.deleteEntity(updated);
        // anvil is gone, and id order puts the second bench before cart.
        assertEquals(List.of("bench", "cart"), names(items.getEntities("id", true, 0, 10)));
    }

    @Test
    void callOutsideATransactionFails() {
        // Unwrapping the proxy drops the transaction interceptor, so the service runs with no
        // transaction and is expected to throw IllegalStateException.
        ItemService unproxied = (ItemService) AopProxyUtils.getSingletonTarget(items);
        assertThrows(IllegalStateException.class, unproxied::getEntitiesCount);
    }

    @Test
    void changeEventsReachTheListenerOfTheirDTOClassOnly() {
        List<String> heard = new ArrayList<>();
        context.addApplicationListener(new EntityEventListener<>(ItemDTO.class) {
            @Override
            protected void onPostUpdateEntityEvent(ItemDTO oldEntity, ItemDTO savedEntity) {
                heard.add(oldEntity.getName() + " -> " + savedEntity.getName());
            }

            @Override
            protected void onPostDeleteEntityEvent(ItemDTO deletedEntity) {
                heard.add("deleted " + deletedEntity.getName());
            }
        });
        ItemDTO item = save("a", null);
        item.setName("b");
        items.saveEntity(item);
        items.deleteEntity(item);
        // The DTO here is not an ItemDTO: the recorder logs its event as the seventh entry, but
        // the ItemDTO listener hears nothing of it.
        context.getBean(EntityEventPublisherImpl.class).publishPostDeleteEntityEvent(new AbstractBaseEntityDTO() { });

        assertEquals(List.of(PreInsertEntityEvent.class, PostInsertEntityEvent.class, PreUpdateEntityEvent.class,
                PostUpdateEntityEvent.class, PreDeleteEntityEvent.class, PostDeleteEntityEvent.class,
                PostDeleteEntityEvent.class), entityEvents);
        // The old entity still holds the name from before the update.
        assertEquals(List.of("a -> b", "deleted b"), heard);
    }

    @Test
    void treeNavigation() {
        ItemDTO root = save("root", null);
        save("other root", null);
        ItemDTO first = save("first", root.getIdEntity());
        save("second", root.getIdEntity());
        save("third", root.getIdEntity());

        assertEquals(List.of("root", "other root"), names(items.getRootNodes(0, 10)));
        // Children by id are first, second, third; offset 1 with 2 results gives second and third.
        assertEquals(List.of("second", "third"), names(items.getChildren(root.getIdEntity(), 1, 2)));
        assertEquals("root", items.getParent(first.getIdEntity()).getName());
        // A root item has no parent, so the result is null.
        assertNull(items.getParent(root.getIdEntity()));
    }

    @Test
    void bulkModifications() {
        MassiveItemService massive = context.getBean(MassiveItemService.class);
        List<ObjectModification<ItemDTO>> mark = List.of(dto -> dto.setName(dto.getName() + "!"));
        List<ItemDTO> preview = List.of(save("a", null), save("b", null), save("c", null));
        // Preview accepts a null listener and changes just the DTOs in memory; the store is
        // unchanged, as the next assertion checks.
        massive.previewModifications(preview.iterator(), mark, null);
        assertEquals(List.of("a!", "b!", "c!"), names(preview));
        assertEquals(List.of("a", "b", "c"), names(items.getEntities("id", true, 0, 10)));

        List<ItemDTO> dtos = items.getEntities("id", true, 0, 10);
        List<ItemDTO> persisted = new ArrayList<>();
        // a is vetoed before modification and stays a; b is modified but vetoed after, so b! stays
        // on the DTO and is not stored; c! is stored and reported to onAfterPersist.
        massive.saveModifications(dtos.iterator(), mark, new IMassiveService.IMassiveListener<>() {
            @Override
            public boolean onBeforeUpdate(ItemDTO dto) {
                return dto.getName().equals("a");
            }

            @Override
            public boolean onAfterUpdate(ItemDTO dto) {
                return dto.getName().equals("b!");
            }

            @Override
            public void onAfterPersist(ItemDTO dto) {
                persisted.add(dto);
            }
        });
        assertEquals(List.of("a", "b!", "c!"), names(dtos));
        assertEquals(List.of("c!"), names(persisted));
        // The DTO handed to onAfterPersist is a different instance from the one the iterator gave.
        assertNotSame(dtos.get(2), persisted.get(0));
        assertEquals(List.of("a", "b", "c!"), names(items.getEntities("id", true, 0, 10)));
        // A null iterator is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> massive.applyModifications(null, mark));
    }

    @Test
    void deletionChecksRunInOrderAndAnyStopsTheDelete() {
        // The checker bean already holds ExampleConfig's has-children rule, so adding this one
        // makes two, run in the order they were added.
        RelatedEntitiesCheckerImpl<ItemDTO> checker = context.getBean(RelatedEntitiesCheckerImpl.class);
        List<String> checked = new ArrayList<>();
        RelatedEntity<ItemDTO> second = dto -> checked.add(dto.getName());
        checker.add(second);
        assertTrue(checker.contains(second));
        assertEquals(2, checker.count());
        ItemDTO root = save("root", null);
        ItemDTO child = save("child", root.getIdEntity());

        // The first rule throws because root has a child, so the second does not run and nothing
        // is deleted.
        ServiceException refused = assertThrows(ServiceException.class, () -> items.deleteEntity(root));
        assertEquals("item.delete.hasChildren", refused.getMessage());
        assertArrayEquals(new Object[] {root.getIdEntity()}, refused.getParameters());
        assertEquals(List.of(), checked);
        assertEquals(2, items.getEntitiesCount());

        // child has no children: the first rule passes, the second records the name, and the
        // delete goes through.
        items.deleteEntity(child);
        assertEquals(List.of("child"), checked);
        assertEquals(1, items.getEntitiesCount());
    }

    @Test
    void checkerRefusesRemovalThroughItsIteratorAndANullEntity() {
        RelatedEntitiesCheckerImpl<ItemDTO> checker = context.getBean(RelatedEntitiesCheckerImpl.class);
        // The iterator over the rules refuses remove, so rules cannot be dropped through it; a
        // null DTO is rejected as well.
        Iterator<RelatedEntity<ItemDTO>> registered = checker.iterator();
        registered.next();
        assertThrows(UnsupportedOperationException.class, registered::remove);
        assertThrows(IllegalArgumentException.class, () -> checker.checkIfEntityCanBeDeleted(null));
    }

    @Test
    void dtoAssembling() {
        ItemRepository repository = context.getBean(ItemRepository.class);
        ItemAssembler assembler = context.getBean(ItemAssembler.class);
        assertEquals(List.of(), assembler.toDTOList(null));
        ItemDTO root = save("root", null);
        ItemDTO outside = save("outside", null);
        save("kept", root.getIdEntity());
        ItemDTO dropped = save("dropped", root.getIdEntity());
        // Children of root in id order: kept, then dropped.
        List<Item> children = repository.findChildren(root.getIdEntity(), 0, 10);
        ItemDTO kept = assembler.toDTO(children.get(0));
        kept.setName("kept!");
        // Just the id of outside is set; the merge loads that item by id and adds it.
        ItemDTO byId = new ItemDTO();
        byId.setIdEntity(outside.getIdEntity());

        List<String> told = new ArrayList<>();
        // kept matches an existing child by id and is merged in place; new has no id, so it is
        // added and persisted, as its id check below shows; byId adds outside; dropped matches no
        // incoming DTO, so it is removed and deleted. The listener hears the additions in incoming
        // order, then the removal.
        AssemblerUtils.mergeBidirectionalCollection(children, List.of(kept, item("new", root.getIdEntity()), byId),
                repository, assembler, new AssemblerUtils.Listener<>() {
                    @Override
                    public void removed(Item removed) {
                        told.add("-" + removed.getName());
                    }

                    @Override
                    public void added(Item added) {
                        told.add("+" + added.getName());
                    }
                });
        assertEquals(List.of("+new", "+outside", "-dropped"), told);
        assertEquals(List.of("kept!", "new", "outside"), names(assembler.toDTOList(children)));
        assertNotNull(children.get(1).getIdEntity());
        assertNull(repository.findEntityById(dropped.getIdEntity()));
    }

    @Test
    void batchedReading() {
        for (String name : List.of("a", "b", "c", "d")) {
            save(name, null);
        }
        EntityDTOIterator<ItemDTO> iterator = context.getBean(EntityDTOIterator.class);
        List<List<String>> batches = new ArrayList<>();
        // Starting at 1 skips a; BATCH_SIZE 2 gives batches b, c and then d, and the returned 3
        // counts what was read from the start point.
        assertEquals(3, iterator.iterate(1, batch -> batches.add(names(batch))));
        assertEquals(List.of(List.of("b", "c"), List.of("d")), batches);
    }

    @Test
    void serviceCaches() {
        ItemDTO root = save("root", null);
        Integer idChild = save("child", root.getIdEntity()).getIdEntity();
        ItemDTO cached = items.getEntity(idChild);
        // The second read comes from the items cache: the same instance.
        assertSame(cached, items.getEntity(idChild));
        // getParent with the same id still returns the parent, not the cached child.
        assertEquals("root", items.getParent(idChild).getName());

        context.getBean(ServicesCache.class).evictAll();
        assertNotSame(cached, items.getEntity(idChild));
    }

    private ItemDTO save(String name, Integer idParent) {
        // Goes through the service, so events fire and the returned DTO carries the generated id.
        return items.saveEntity(item(name, idParent));
    }

    private static ItemDTO item(String name, Integer idParent) {
        ItemDTO dto = new ItemDTO();
        dto.setName(name);
        dto.setIdParent(idParent);
        return dto;
    }

    private static List<String> names(List<ItemDTO> dtos) {
        return dtos.stream().map(ItemDTO::getName).toList();
    }
}
