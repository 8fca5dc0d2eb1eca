package cn.jj.module_base;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.jj.module_base.export.IModuleServiceWeb;
import cn.jj.module_base.export.ModuleServiceImplDefaultSpine;
import cn.jj.module_base.export.ModuleServiceImplDefaultWeb;

public class ModularizationTest {
    @Test
    public void registeredModuleIsReturnedUnregisteredFallsBackAndRegisteringAgainReplaces() {
        assertTrue(Modularization.getModuleInterfaceSpine() instanceof ModuleServiceImplDefaultSpine);
        assertNotSame(Modularization.getModuleInterfaceSpine(), Modularization.getModuleInterfaceSpine());
        assertNull(Modularization.getModuleInterfaceBase());

        IModuleServiceWeb first = new ModuleServiceImplDefaultWeb();
        IModuleServiceWeb second = new ModuleServiceImplDefaultWeb();
        Modularization.setModuleInterface("web", first);
        assertSame(first, Modularization.getModuleInterfaceWeb());
        Modularization.setModuleInterface("web", second);
        assertSame(second, Modularization.getModuleInterfaceWeb());
        Modularization.setModuleInterface("web", null);
    }
}
