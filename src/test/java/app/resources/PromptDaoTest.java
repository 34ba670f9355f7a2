/*
 * Exercises PromptDao on the prompts table: saving and finding single prompts, then list order,
 * multi-role templates and sort updates. The prompt helper fills the fields the checks compare,
 * and titles reduces a list to its titles so that order can be asserted.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The prompts table as the prompt screens use it. */
@RunWith(RobolectricTestRunner.class)
public class PromptDaoTest {

    private static ChatPrompt prompt(String title) {
        ChatPrompt p = new ChatPrompt();
        p.title = title;
        p.desc = "You are " + title;
        p.temperature = 0.5f;
        p.max_token = 1024;
        p.model = "gpt-4";
        p.isConversation = true;
        return p;
    }

    @Test
    public void savedPromptIsFoundByTitleAndUpdatedInPlace() {
        ChatPrompt p = prompt("Translator");
        assertTrue(PromptDao.save(p));
        // save inserts a new prompt and writes the generated id back into the object.
        assertTrue(p.id > 0);

        ChatPrompt found = PromptDao.findByTitle("Translator");
        assertEquals(p.id, found.id);
        assertEquals("You are Translator", found.desc);
        assertEquals(0.5f, found.temperature, 0f);
        assertEquals(1024, found.max_token);
        assertEquals("gpt-4", found.model);
        assertTrue(found.isConversation);

        found.desc = "changed";
        // Saving a prompt that already has an id updates that row, so the table still holds one
        // prompt.
        assertTrue(PromptDao.save(found));
        assertEquals("changed", PromptDao.findById(p.id).desc);
        assertEquals(1, PromptDao.findAll().size());
        assertNull(PromptDao.findByTitle("missing"));
    }

    @Test
    public void listedInSortOrderWithTemplates() {
        ChatPrompt a = prompt("A");
        ChatPrompt b = prompt("B");
        PromptDao.save(a);
        PromptDao.save(b);
        MultiRolePrompt template = new MultiRolePrompt();
        template.title = "Roles";
        template.messages = Arrays.asList(new PromptMessage("system", "be brief"), new PromptMessage("user", "hi"));
        PromptDao.insertAll(Arrays.asList(template));
        // Before any sort update, prompts list in insertion order.
        assertEquals(Arrays.asList("A", "B", "Roles"), titles(PromptDao.findAll()));

        ChatPrompt roles = PromptDao.findByTitle("Roles");
        assertTrue(roles.isMultiRole());
        // The template's messages come back with each PromptMessage's role and text as role and
        // desc.
        assertEquals("be brief", roles.messages.get(0).desc);
        assertEquals("user", roles.messages.get(1).role);

        a.sortId = 9;
        b.sortId = 1;
        roles.sortId = 5;
        PromptDao.updateSortOrder(Arrays.asList(a, b, roles));
        // After updateSortOrder the list follows sortId ascending: 1, 5, 9 gives B, Roles, A.
        assertEquals(Arrays.asList("B", "Roles", "A"), titles(PromptDao.findAll()));
        // A new insert gets an id above the last inserted one, whatever the sort order says.
        assertTrue(PromptDao.insert(prompt("C")) > roles.id);
    }

    private static List<String> titles(List<ChatPrompt> list) {
        String[] out = new String[list.size()];
        for (int i = 0; i < out.length; i++) out[i] = list.get(i).title;
        return Arrays.asList(out);
    }
}
