/*
 * Starts the context from ExampleConfig and drives the item services through one run, printing
 * each result: creating, copying, updating and paging items, walking the tree, bulk changes,
 * batched reading, merging a child collection, a refused and an allowed delete, and the read
 * cache. Later steps build on the rows earlier ones left, so reordering them changes what prints.
 */
package es.ralranor.example;

import es.ralranor.service.IMassiveService;
import es.ralranor.service.ServiceException;
import es.ralranor.service.ServicesCache;
import es.ralranor.service.dto.EntityDTOIterator;
import es.ralranor.service.dto.assembler.AssemblerUtils;
import es.ralranor.utils.modifications.ObjectModification;

import java.util.Arrays;
import java.util.List;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Walks through the library's jobs on a few items and prints what each returns.
 */
public final class ExampleMain {

    private ExampleMain() {
    }

    /**
     * Needed for the raw EntityDTOIterator fetched by class further down.
     */
    @SuppressWarnings("unchecked")
    public static void main(String[] args) {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ExampleConfig.class)) {
            ItemService items = context.getBean(ItemService.class);

            ItemDTO tools = items.initNewEntity();
            show("new", tools);
            tools.setName("tools");
            // The returned DTO carries the generated id, so tools is replaced by it.
            tools = items.saveEntity(tools);
            show("inserted", tools);
            Integer idTools = tools.getIdEntity();
            ItemDTO garden = items.saveEntity(item("garden", null));
            ItemDTO hammer = items.saveEntity(item("hammer", idTools));
            ItemDTO saw = items.saveEntity(item("saw", idTools));
            // The copy has hammer's fields but no id, so saving it inserts a new item.
            ItemDTO copy = items.initNewEntityFrom(hammer.getIdEntity());
            show("copy of hammer", copy);
            copy.setName("mallet");
            show("copy inserted", items.saveEntity(copy));
            hammer.setName("claw hammer");
            show("updated", items.saveEntity(hammer));
            // Names at this point are tools, garden, claw hammer, saw and mallet, so ascending by
            // name the first three are claw hammer, garden and mallet.
            show("first 3 by name", items.getEntities("name", true, 0, 3));
            show("count", items.getEntitiesCount());

            // Roots are the items with no parent: tools and garden.
            show("roots", items.getRootNodes(0, 10));
            // Children come in id order, hammer, saw, mallet, so the first two are claw hammer and
            // saw.
            show("children of tools, first 2", items.getChildren(idTools, 0, 2));
            show("parent of saw", items.getParent(saw.getIdEntity()));
            show("parent of tools", items.getParent(idTools));

            MassiveItemService massive = context.getBean(MassiveItemService.class);
            List<ObjectModification<ItemDTO>> upperCase = List.of(dto -> dto.setName(dto.getName().toUpperCase()));
            List<ItemDTO> preview = items.getChildren(idTools, 0, 10);
            // A preview changes the DTOs in the list but stores nothing, as the next read shows; a
            // null listener is accepted.
            massive.previewModifications(preview.iterator(), upperCase, null);
            show("preview", preview);
            show("stored after preview", items.getChildren(idTools, 0, 10));
            massive.saveModifications(items.getChildren(idTools, 0, 10).iterator(), upperCase,
                    new IMassiveService.IMassiveListener<ItemDTO>() {
                        @Override
                        public boolean onBeforeUpdate(ItemDTO dto) {
                            // Returning true skips saw before it is modified, so claw hammer and
                            // mallet alone are upper-cased and saved.
                            return "saw".equals(dto.getName());
                        }

                        @Override
                        public boolean onAfterUpdate(ItemDTO dto) {
                            return false;
                        }

                        @Override
                        public void onAfterPersist(ItemDTO dto) {
                            show("saved, saw vetoed", dto);
                        }
                    });

            EntityDTOIterator<ItemDTO> iterator = context.getBean(EntityDTOIterator.class);
            show("items read", iterator.iterate(batch -> show("batch", batch)));

            ItemRepository repository = context.getBean(ItemRepository.class);
            ItemAssembler assembler = context.getBean(ItemAssembler.class);
            List<Item> children = repository.findChildren(idTools, 0, 10);
            // The DTO keeps hammer's id, so the merge matches it to the first child and updates
            // that item in place.
            ItemDTO renamed = assembler.toDTO(children.get(0));
            renamed.setName("hammer");
            // A DTO with just an id stands for the existing garden item, which the merge loads and
            // adds.
            ItemDTO byId = new ItemDTO();
            byId.setIdEntity(garden.getIdEntity());
            // Children that no incoming DTO matches, saw and MALLET, are removed and deleted;
            // drill has no id and is added as a new item.
            AssemblerUtils.mergeBidirectionalCollection(children, List.of(renamed, item("drill", idTools), byId),
                    repository, assembler, new AssemblerUtils.Listener<Item>() {
                        @Override
                        public void removed(Item removed) {
                            show("removed and deleted", removed.getName());
                        }

                        @Override
                        public void added(Item added) {
                            show("added", added.getName());
                        }
                    });
            show("children synced", assembler.toDTOList(children));

            try {
                // tools still has children, so the checker from ExampleConfig throws before
                // anything is deleted.
                items.deleteEntity(tools);
            } catch (ServiceException e) {
                show("delete of tools refused", e.getMessage() + " " + Arrays.toString(e.getParameters()));
            }
            items.deleteEntity(garden);
            show("count after deleting garden", items.getEntitiesCount());

            Integer idHammer = hammer.getIdEntity();
            ItemDTO cached = items.getEntity(idHammer);
            // The second call is answered from the items cache, so it is the same instance.
            show("getEntity(hammer) cached", cached == items.getEntity(idHammer));
            // getParent caches under the same name and with the same id, yet returns tools rather
            // than the cached hammer, so the two methods' entries do not collide.
            show("getParent(hammer) under its own key", items.getParent(idHammer));
            context.getBean(ServicesCache.class).evictAll();
            show("read anew after evictAll", cached != items.getEntity(idHammer));
        }
    }

    private static ItemDTO item(String name, Integer idParent) {
        ItemDTO dto = new ItemDTO();
        dto.setName(name);
        dto.setIdParent(idParent);
        return dto;
    }

    private static void show(String label, Object value) {
        System.out.println(label + ": " + value);
    }
}
