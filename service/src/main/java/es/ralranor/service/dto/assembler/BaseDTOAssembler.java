/*
 * Base assembler that leaves single-entity conversion to subclasses and derives list conversion
 * from it.
 */
package es.ralranor.service.dto.assembler;

import es.ralranor.service.dto.IEntityDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseDTOAssembler<D, T extends IEntityDTO> implements IEntityDTOAssembler<D, T> {

    public abstract T toDTO(D entity);

    public List<T> toDTOList(Collection<D> entityList) {
        List<T> dtoList;
        // A null collection yields an empty, modifiable list rather than null; otherwise the list
        // follows the collection's iteration order.
        if (entityList == null) {
            dtoList = new ArrayList<T>();
        } else {
            dtoList = new ArrayList<T>(entityList.size());
            for(D entity : entityList) {
                dtoList.add(toDTO(entity));
            }
        }
        return dtoList;
    }
}
