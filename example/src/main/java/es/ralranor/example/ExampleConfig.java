/*
 * Builds the example's Spring context: an embedded H2 database from schema.sql, a transaction
 * manager and the JdbcTemplate repository over that one DataSource, and on them the item services,
 * deletion checker, event publisher and listener, cache beans and batched DTO iterator.
 * Dependencies come in as bean-method parameters. proxyTargetClass = true makes the transaction
 * and cache proxies subclasses of the bean classes, so ItemService and MassiveItemService can be
 * fetched by their concrete class.
 */
package es.ralranor.example;

import es.ralranor.service.ServiceException;
import es.ralranor.service.cache.MethodSimpleKeyGenerator;
import es.ralranor.service.impl.EntityDTOIteratorImpl;
import es.ralranor.service.impl.EntityEventPublisherImpl;
import es.ralranor.service.impl.RelatedEntitiesCheckerImpl;
import es.ralranor.service.impl.SpringServicesCache;

import javax.sql.DataSource;

import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Joins the library's services to the example's items, in an in-memory H2 database of its own.
 */
@Configuration
@EnableTransactionManagement(proxyTargetClass = true)
@EnableCaching(proxyTargetClass = true)
public class ExampleConfig {

    @Bean
    public DataSource dataSource() {
        // generateUniqueName(true) gives every context its own database, so each fresh context
        // starts from the empty schema instead of sharing rows with an earlier one.
        return new EmbeddedDatabaseBuilder().generateUniqueName(true).setType(EmbeddedDatabaseType.H2)
                .addScript("schema.sql").build();
    }

    @Bean
    public PlatformTransactionManager transactionManager(DataSource dataSource) {
        // Uses the same DataSource as the JdbcTemplate below, so the repository's statements join
        // the transaction the service proxy opens.
        return new DataSourceTransactionManager(dataSource);
    }

    @Bean
    public ItemRepository itemRepository(DataSource dataSource) {
        return new ItemRepository(new JdbcTemplate(dataSource));
    }

    @Bean
    public ItemAssembler itemAssembler() {
        return new ItemAssembler();
    }

    @Bean
    public EntityEventPublisherImpl entityEventPublisher() {
        return new EntityEventPublisherImpl();
    }

    /**
     * An item that has children cannot be deleted.
     */
    @Bean
    public RelatedEntitiesCheckerImpl<ItemDTO> itemDeletionChecker(ItemRepository repository) {
        RelatedEntitiesCheckerImpl<ItemDTO> checker = new RelatedEntitiesCheckerImpl<>();
        checker.add(item -> {
            // Reading at most one child is enough to know whether any exist.
            if (!repository.findChildren(item.getIdEntity(), 0, 1).isEmpty()) {
                // The message is the key and the item's id is the single parameter.
                throw new ServiceException("item.delete.hasChildren", item.getIdEntity());
            }
        });
        return checker;
    }

    @Bean
    public ItemService itemService(ItemRepository repository, ItemAssembler assembler,
                                   RelatedEntitiesCheckerImpl<ItemDTO> itemDeletionChecker,
                                   EntityEventPublisherImpl entityEventPublisher) {
        ItemService service = new ItemService(repository, assembler, itemDeletionChecker);
        service.setEntityEventPublisher(entityEventPublisher);
        return service;
    }

    @Bean
    public MassiveItemService massiveItemService(ItemRepository repository, ItemAssembler assembler,
                                                 EntityEventPublisherImpl entityEventPublisher) {
        // Unlike itemService it gets no deletion checker, just the shared publisher.
        MassiveItemService service = new MassiveItemService(repository, assembler);
        service.setEntityEventPublisher(entityEventPublisher);
        return service;
    }

    @Bean
    public ItemEventListener itemEventListener() {
        return new ItemEventListener();
    }

    @Bean
    public CacheManager cacheManager() {
        // The no-argument ConcurrentMapCacheManager creates a cache the first time a name is asked
        // for, so the items cache of ItemService needs no declaration.
        return new ConcurrentMapCacheManager();
    }

    @Bean
    public MethodSimpleKeyGenerator methodSimpleKeyGenerator() {
        // @Cacheable refers to this bean by its name, which comes from the method name; renaming
        // the method breaks that lookup.
        return new MethodSimpleKeyGenerator();
    }

    @Bean
    public SpringServicesCache servicesCache() {
        return new SpringServicesCache();
    }

    @Bean
    public EntityDTOIteratorImpl<Item, ItemDTO> itemDTOIterator(ItemRepository repository, ItemAssembler assembler) {
        EntityDTOIteratorImpl<Item, ItemDTO> iterator = new EntityDTOIteratorImpl<>();
        // ItemRepository is the EntityIterator that reads the batches, and the assembler turns
        // each batch into DTOs.
        iterator.setRepositoryEntityIterator(repository);
        iterator.setAssembler(assembler);
        return iterator;
    }
}
